package org.ralvatro.graph;

import java.awt.Color;
import java.util.Date;

import javax.swing.JTabbedPane;

import org.ralvatro.genetique.Dominance;
import org.ralvatro.i18n.Messages;
import org.ralvatro.world.Digibot;
import org.ralvatro.world.World;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.xith3d.render.loop.scheduler.OperationScheduler;
import org.xith3d.render.loop.scheduler.impl.ScheduledOperationImpl;

/**
 * Activity supervisor that generates statistics.
 */
public class Stats extends ScheduledOperationImpl {
	/**
	 * The world is read on every frame for its pause state and once per sample for the digibot
	 * list.
	 */
	private World world;
	
	/** second counter */
	private long secondCount;

	/** time counter */
	private long totalTime;

	/** container of the general series */
	private TimeSeriesCollection generalCollection;

	/** General chart Panel */
	private ChartPanel generalPanel;

	/** Stats about the General death rate by foodLack */
	private TimeSeries deathRateByFoodLackSerie;

	/** Stats about the General death rate by Age */
	private TimeSeries deathRateByAgeSerie;

	/** Stats about the General death rate by Disease */
	private TimeSeries deathRateByDiseaseSerie;

	/** Stats about the General birth rate */
	private TimeSeries birthRateSerie;

	/** Stats about the general populations total */
	private TimeSeries totalPopulationSerie;

	/** Total deaths by food Lack */
	private long totalDeathsByFoodLack;

	/** Total deaths by Age */
	private long totalDeathsByAge;

	/** Total death by disease */
	private long totalDeathsByDisease;

	/** Total copulation */
	private long totalCopulations;

	/** death rate by foodLack */
	private long deathRateByFoodLack;

	/** death rate by age */
	private long deathRateByAge;

	/** death rate by disease */
	private long deathRateByDisease;

	/** birth rate */
	private long birthRate;

	/** container of the genetic series */
	private TimeSeriesCollection geneticCollection;

	/** Panel for the chart genetic chart */
	private ChartPanel geneticPanel;

	/** TimeSerie for the dominance B */
	private TimeSeries bSerie;

	/** TimeSerie for the dominance D */
	private TimeSeries dSerie;

	/** TimeSerie for the dominance M */
	private TimeSeries mSerie;

	/**
	 * Creates a new Stats object
	 * 
	 * @param opSch
	 *            Operation scheduler
	 * @param worldToControl
	 *            World to control
	 * @param tabbed
	 *            Tabbed pane to put the graph into
	 */
	public Stats(OperationScheduler opSch, World worldToControl,
			JTabbedPane tabbed) {
		super(true);
		opSch.scheduleOperation(this);

		this.totalDeathsByFoodLack = 0;
		this.totalDeathsByAge = 0;
		this.totalDeathsByDisease = 0;
		this.totalCopulations = 0;

		this.deathRateByFoodLack = 0;
		this.deathRateByAge = 0;
		this.deathRateByDisease = 0;
		this.birthRate = 0;

		this.world = worldToControl;
		// Both charts must be built here, because executeOperation adds to their series on its
		// first sample.
		createGeneralChart(tabbed);
		createGeneticChart(tabbed);
	}

	/**
	 * Create the general chart panel to add to the tab-pane
	 * 
	 * @param comp
	 *            Tabbed pane to put the chart into
	 */
	private void createGeneralChart(JTabbedPane comp) {
		// Create all the series and add them to the generalCollection
		this.generalCollection = new TimeSeriesCollection();

		this.deathRateByFoodLackSerie = new TimeSeries(Messages
				.getString("GraphManager.deathByFoodLack"), Millisecond.class);
		generalCollection.addSeries(deathRateByFoodLackSerie);

		this.deathRateByAgeSerie = new TimeSeries(Messages
				.getString("GraphManager.deathByAge"), Millisecond.class);
		generalCollection.addSeries(deathRateByAgeSerie);

		this.deathRateByDiseaseSerie = new TimeSeries(Messages
				.getString("GraphManager.deathByDiseaseRate"), Millisecond.class);
		generalCollection.addSeries(deathRateByDiseaseSerie);

		// Filled from the copulation counter, which is why it uses the copulations label.
		this.birthRateSerie = new TimeSeries(Messages
				.getString("GraphManager.copulations"), Millisecond.class);
		generalCollection.addSeries(birthRateSerie);

		this.totalPopulationSerie = new TimeSeries(Messages
				.getString("GraphManager.total"), Millisecond.class);
		generalCollection.addSeries(totalPopulationSerie);

		// Creation of the JFreeChart using the time series collection
		JFreeChart chart = ChartFactory.createTimeSeriesChart(Messages
				.getString("GraphManager.stats"), Messages
				.getString("GraphManager.time"), Messages
				.getString("Stats.6"), generalCollection, true, true, false);

		// The chart panel using the JFreeChart created before
		generalPanel = new ChartPanel(chart);

		// Configuration of the chart
		chart.getXYPlot().setBackgroundPaint(Color.BLACK);

		// Add the panel to the parent
		comp.addTab(Messages.getString("Stats.1"), generalPanel);
	}

	/**
	 * Create the genetic chart on the genetic tab
	 * 
	 * @param comp
	 *            Composite parent of the graph
	 */
	private void createGeneticChart(JTabbedPane comp) {
		// Create the series and add them to the geneticCollection
		this.geneticCollection = new TimeSeriesCollection();

		this.bSerie = new TimeSeries(Messages.getString("Stats.0"),
				Millisecond.class);
		geneticCollection.addSeries(bSerie);

		this.dSerie = new TimeSeries(Messages.getString("Stats.3"),
				Millisecond.class);
		geneticCollection.addSeries(dSerie);

		this.mSerie = new TimeSeries(Messages.getString("Stats.4"),
				Millisecond.class);
		geneticCollection.addSeries(mSerie);

		// Creation of the JFreeChart using the time series collection
		JFreeChart chart = ChartFactory.createTimeSeriesChart(Messages
				.getString("GraphManager.stats"), Messages
				.getString("GraphManager.time"), Messages
				.getString("Stats.5"), geneticCollection, true, true, false);

		// The chart panel using the JFreeChart created before
		geneticPanel = new ChartPanel(chart);

		// Configuration of the chart
		chart.getXYPlot().setBackgroundPaint(Color.BLACK);

		// Add the panel to the parent
		comp.addTab(Messages.getString("Stats.2"), geneticPanel);
	}

	/**
	 * Implementation of the abstract method in ScheduledOperationImpl
	 * 
	 * @param gameTime
	 *            Time of the game
	 * @param frameTime
	 *            Time of the current frame
	 */
	@Override
	public void executeOperation(final long gameTime, final long frameTime) {
		// While paused nothing accumulates, so the time axis counts only unpaused time.
		if (!world.isPaused()) {
			// Useful operation only if the world is not paused
			this.secondCount += frameTime;
			// If more than a cycle is completed : update information
			if (this.secondCount > 1000L) {
				// Update the counters and the information into the charts
				this.secondCount -= 1000L;
				// At most one sample is taken per call. A frame longer than a second leaves the
				// surplus in secondCount, and later calls catch up one point at a time. Example:
				// frameTime 2500 from 0 gives one sample and leaves 1500.
				this.totalTime += 1000L;

				// The x value is elapsed unpaused time as a date counted from the epoch. It grows
				// by exactly 1000 per sample and clear() does not reset it, so no two samples
				// share a Millisecond, which TimeSeries.add would reject.
				Millisecond date = new Millisecond(new Date(totalTime));

				// Both updates get the same date so the general and genetic charts stay aligned.
				updateGeneralStats(date);
				updateGeneticStats(date);
			}
		}
	}

	/**
	 * clear the series and reset the data
	 */
	public void clear() {
		// Resets the series, the running totals and the pending counters. The time base in
		// totalTime and secondCount is kept, so new points continue after the last one.
		this.deathRateByFoodLackSerie.clear();
		this.totalDeathsByFoodLack = 0;
		this.deathRateByFoodLack = 0;

		this.deathRateByAgeSerie.clear();
		this.totalDeathsByAge = 0;
		this.deathRateByAge = 0;

		this.deathRateByDiseaseSerie.clear();
		this.totalDeathsByDisease = 0;
		this.deathRateByDisease = 0;

		this.birthRateSerie.clear();
		this.totalCopulations = 0;
		this.birthRate = 0;

		// The population series has no counter; it is sampled from the world's list at each
		// update.
		this.totalPopulationSerie.clear();

		this.bSerie.clear();
		this.dSerie.clear();
		this.mSerie.clear();
	}

	/** Update Series for the general graph */
	private void updateGeneralStats(Millisecond date) {
		// update deathRateByFoodLack
		this.deathRateByFoodLackSerie.add(date, deathRateByFoodLack);
		// Increment the total
		this.totalDeathsByFoodLack += deathRateByFoodLack;
		// Reset the counter
		this.deathRateByFoodLack = 0;

		// update deathRateByAge
		this.deathRateByAgeSerie.add(date, deathRateByAge);
		// Increment the total
		this.totalDeathsByAge += deathRateByAge;
		// Reset the counter
		this.deathRateByAge = 0;

		// update deathRateByDisease
		this.deathRateByDiseaseSerie.add(date, deathRateByDisease);
		// Increment the total
		this.totalDeathsByDisease += deathRateByDisease;
		// Reset the counter
		this.deathRateByDisease = 0;

		// update BirthRate
		this.birthRateSerie.add(date, birthRate);
		// Increment the total
		this.totalCopulations += birthRate;
		// Reset the counter
		this.birthRate = 0;

		// update Populations
		this.totalPopulationSerie.add(date, world.getRalvatro().size());
	}

	/**
	 * Update the series displayed in the genetic tab
	 * 
	 * @param date
	 *            Time
	 */
	private void updateGeneticStats(Millisecond date) {
		int bCount = 0;
		int dCount = 0;
		int mCount = 0;
		// A digibot may carry several alleles, so the three percentages need not add up to 100.
		int ralvatroCount = world.getRalvatro().size();
		Digibot digibot;

		for (int i = 0; i < ralvatroCount; i++) {
			digibot = world.getRalvatro().get(i);
			Dominance d = digibot.getGenome().getDominance();
			if (d.alleleB) {
				bCount++;
			}
			if (d.alleleD) {
				dCount++;
			}
			if (d.alleleM) {
				mCount++;
			}
		}
		int bPerc = 0;
		int dPerc = 0;
		int mPerc = 0;
		// With no ralvatro all three stay 0 instead of dividing by zero. Integer division
		// truncates: 1 of 3 gives 33.
		if (ralvatroCount > 0) {
			/* Total digibot != 0 => Lauch the calculating of the percentages */
			bPerc = (bCount * 100) / ralvatroCount;
			dPerc = (dCount * 100) / ralvatroCount;
			mPerc = (mCount * 100) / ralvatroCount;
		}
		bSerie.add(date, bPerc);
		dSerie.add(date, dPerc);
		mSerie.add(date, mPerc);
	}

	/**
	 * Returns the total of deaths by FoodLack
	 * 
	 * @return total of deaths by foodLack
	 */
	public long getTotalDeathsByFoodLack() {
		// Totals include only samples already taken; events notified since the last sample are
		// added at the next one.
		return totalDeathsByFoodLack;
	}

	/**
	 * Returns the total of deaths by Age
	 * 
	 * @return total of deaths by Age
	 */
	public long getTotalDeathsByAge() {
		return totalDeathsByAge;
	}

	/**
	 * Returns the total of deaths by Disease
	 * 
	 * @return total of deaths by Disease
	 */
	public long getTotalDeathsByDisease() {
		return totalDeathsByDisease;
	}

	/**
	 * Returns the total of copulations
	 * 
	 * @return total of copulations
	 */
	public long getTotalCopulations() {
		return totalCopulations;
	}

	/**
	 * Returns the number of deaths by food lack counted since the last
	 * update of the series
	 * 
	 * @return current rate of deathByFoodLack
	 */
	public long getDeathRateByFoodLack() {
		// Each sample moves this counter into the series and resets it to 0.
		return deathRateByFoodLack;
	}

	/**
	 * Returns the number of deaths by age counted since the last update of
	 * the series
	 * 
	 * @return current rate of deathByAge
	 */
	public long getDeathRateByAge() {
		return deathRateByAge;
	}

	/**
	 * Returns the number of copulations counted since the last update of the
	 * series
	 * 
	 * @return current birth rate
	 */
	public long getBirthRate() {
		return birthRate;
	}

	/** Notification of a death by food lack. */
	public void notifyDeathByFoodLack() {
		// Counters are only increased here; executeOperation moves them into the series and totals
		// once per second.
		deathRateByFoodLack++;
	}

	/** Notification of a death by age (natural reason). */
	public void notifyDeathByAge() {
		deathRateByAge++;
	}

	/** Notification of a death by disease. */
	public void notifyDeathByDisease() {
		deathRateByDisease++;
	}

	/** Notification of a copulation. */
	public void notifyCopulation() {
		birthRate++;
	}
}
