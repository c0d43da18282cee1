/*
 * Runs one application for the whole class, clicks OK on the parameters dialog at start, and keeps
 * the world and its Stats for all tests. Rule tests go through paused, which runs on the loop's
 * thread, pauses the world and empties its digibots and food, so each rule starts from a blank
 * world. They build digibots with chosen genes through bot and age them by hand through live, in
 * 30 ms ticks. The other tests let the world run or send mouse presses, then read the Swing status
 * labels and charts.
 */
package org.ralvatro.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3f;

import org.jfree.chart.ChartPanel;
import org.jfree.data.time.TimeSeriesCollection;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ralvatro.Running;
import org.ralvatro.genetique.Genome;
import org.ralvatro.graph.Stats;
import org.xith3d.scenegraph.GroupNode;
import org.xith3d.scenegraph.Shape3D;
import org.xith3d.scenegraph.Transform;

/**
 * The running world, the mouse and the rules they rest on. Rules are checked on the
 * loop's thread with the world paused, stepping the digibots by hand.
 */
public class WorldTest {

    private static Running running;
    private static World world;
    private static Stats stats;

    @BeforeClass
    public static void start() throws Exception {
        running = new Running();
        world = running.app.getWorld();
        stats = running.app.getUI().getStats();
        // Closes the parameters dialog, so the tests start on a world no longer held under it.
        Running.click( running.frame, "OK" );
    }

    @AfterClass
    public static void stop() throws Exception {
        running.quit();
    }

    /** Runs the rule on the loop's thread with an empty, paused world. */
    private static <T> T paused(Callable<T> rule) throws Exception {
        // Clearing and the rule run in the same callable, so nothing the loop does comes between
        // them; the world stays paused afterwards unless the rule unpauses it.
        return running.onLoop( () -> {
            world.setPaused( true );
            world.removeAllRalvatro();
            world.getFoods().clear();
            return rule.call();
        } );
    }

    /**
     * Both alleles of each trait get the same flag, so a trait is expressed exactly when its flag
     * is true. The digibot is registered through giveBirth, as a newborn would be.
     */
    private static Digibot bot(float x, float y, boolean obese, boolean legs, boolean sick) {
        Genome genome = new Genome();
        genome.alleleB1 = genome.alleleB2 = obese;
        genome.alleleD1 = genome.alleleD2 = legs;
        genome.alleleM1 = genome.alleleM2 = sick;
        Digibot digibot = new Digibot( running.app, world, x, y, 0, genome );
        world.giveBirth( digibot );
        return digibot;
    }

    private static void live(Digibot digibot, int millis) {
        // Passes t from 0 in 30 ms steps and stops once the digibot has left the world, so a death
        // ends the loop early: 30 gives one tick, 10500 gives 350.
        for (int t = 0; t < millis && world.getRalvatro().contains( digibot ); t += 30) {
            digibot.executeOperation( t, 30 );
        }
    }

    /** Food appears, digibots move, the status and the charts follow. */
    @Test
    public void worldRunsAndIsCounted() throws Exception {
        // Restarts with 10 digibots and unpauses, all on the loop's thread.
        running.onLoop( () -> {
            Parameters params = new Parameters();
            params.initialRalvatroCount = 10;
            world.startSimulation( params );
            world.setPaused( false );
            return null;
        } );
        // Copied, so the comparison holds whether or not getPos hands out its live vector.
        Vector3f before = running.onLoop( () -> new Vector3f( world.getRalvatro().get( 0 ).getPos() ) );
        Digibot first = running.onLoop( () -> world.getRalvatro().get( 0 ) );
        // 2.5 s of real running time, enough for two one-second samples in the chart below.
        Thread.sleep( 2500 );
        assertFalse( running.onLoop( () -> world.getFoods().isEmpty() ) );
        assertFalse( before.equals( first.getPos() ) );
        String status = Running.find( running.frame, JLabel.class ).stream().map( JLabel::getText )
                .filter( t -> t.contains( "Population: " ) ).findFirst().get();
        assertTrue( status, status.contains( "Copulations: " ) );
        ChartPanel general = Running.find( running.frame, ChartPanel.class ).get( 0 );
        assertTrue( ((TimeSeriesCollection) general.getChart().getXYPlot().getDataset()).getSeries( 4 ).getItemCount() >= 2 );
    }

    /** A left click selects the digibot under the mouse, "Tuer" kills it, a middle click kills. */
    @Test
    public void mouseSelectsAndKills() throws Exception {
        Digibot digibot = paused( () -> bot( 10, 10, false, true, false ) );
        // Moves the node to the terrain centre, and the presses below go to the canvas centre.
        running.onLoop( () -> ((Transform) digibot.getNode()).setTranslation( world.getTerrainCenter() ) );
        int x = running.app.getCanvas().getWidth() / 2;
        int y = running.app.getCanvas().getHeight() / 2;
        // A button-1 press selects: the shape turns red, the genome text shows legs, and a
        // progress bar stands at 100.
        running.press( 1, x, y );
        Shape3D shape = (Shape3D) ((GroupNode) digibot.getNode()).findFirst( Shape3D.class );
        assertEquals( Color3f.RED, shape.getAppearance().getMaterial().getDiffuseColor() );
        assertTrue( Running.find( running.frame, JLabel.class ).stream().anyMatch( l -> l.getText().contains( "Moving mode: legs" ) ) );
        assertTrue( Running.find( running.frame, JProgressBar.class ).stream().anyMatch( b -> b.getValue() == 100 ) );
        // The "Tuer" button removes the selected digibot, and the label falls back to no
        // selection.
        Running.click( running.frame, "Tuer" );
        running.frames( 3 );
        assertFalse( world.getRalvatro().contains( digibot ) );
        assertTrue( Running.find( running.frame, JLabel.class ).stream().anyMatch( l -> l.getText().contains( "no digibot selected" ) ) );

        Digibot other = running.onLoop( () -> bot( 10, 10, false, false, false ) );
        running.onLoop( () -> ((Transform) other.getNode()).setTranslation( world.getTerrainCenter() ) );
        // Button 3 leaves the digibot alive; button 2 kills it.
        running.press( 3, x, y );
        assertTrue( world.getRalvatro().contains( other ) );
        running.press( 2, x, y );
        assertFalse( world.getRalvatro().contains( other ) );
    }

    @Test
    public void hungryDigibotWalksToFoodAndEatsIt() throws Exception {
        paused( () -> {
            Digibot digibot = bot( 20, 20, false, true, false );
            // 10500 ms of life makes a fresh digibot search for food.
            live( digibot, 10500 );
            assertEquals( Digibot.Action.SEARCH_FOR_FOOD, digibot.action );
            // Food of level 20 placed 2 across and 1 up from the digibot, at the terrain height
            // there.
            float x = digibot.getPos().x + 2;
            float y = digibot.getPos().y + 1;
            Food food = new Food( world, x, y, world.getTerrAttr().getZ( x, y ) );
            food.setLevel( 20 );
            world.getFoods().add( food );
            // Steps until the action changes, for at most 20000 ms, so the digibot can walk to the
            // food.
            for (int t = 0; t < 20000 && digibot.action == Digibot.Action.SEARCH_FOR_FOOD; t += 30) {
                digibot.executeOperation( t, 30 );
            }
            assertEquals( Digibot.Action.EAT, digibot.action );
            assertSame( food, digibot.focusedFood );
            int hungry = digibot.getFoodLevel();
            // 300 ms of eating raises its food level and lowers the item's; after 3000 ms more the
            // item is gone and the digibot looks for a partner.
            live( digibot, 300 );
            assertTrue( digibot.getFoodLevel() > hungry );
            assertTrue( food.getLevel() < 20 );
            live( digibot, 3000 );
            assertFalse( world.getFoods().contains( food ) );
            assertEquals( Digibot.Action.SEARCH_TO_COPULATE, digibot.action );

            // Full before a large item is gone: the bot wanders off and lets go of it.
            Food large = new Food( world, digibot.getPos().x, digibot.getPos().y, 0 );
            world.getFoods().add( large );
            digibot.focusedFood = large;
            digibot.action = Digibot.Action.EAT;
            live( digibot, 3000 );
            assertEquals( Digibot.Action.WANDER, digibot.action );
            assertTrue( large.getLevel() > 0 );
            assertNull( digibot.focusedFood );
            return null;
        } );
    }

    @Test
    public void digibotsDieOfAgeHungerOrDisease() throws Exception {
        paused( () -> {
            // Both counters are rates since the last sample; the world stays paused, so no sample
            // resets them during the test.
            long age = stats.getDeathRateByAge();
            long hunger = stats.getDeathRateByFoodLack();
            Digibot old = bot( 20, 20, false, false, false );
            // One 30 ms tick past a lifeTime of 34990 is enough to die of age.
            old.lifeTime = 34990;
            live( old, 30 );
            assertFalse( world.getRalvatro().contains( old ) );
            assertEquals( age + 1, stats.getDeathRateByAge() );

            Digibot starving = bot( 20, 20, false, false, false );
            // Alive after 24900 ms and dead within 300 ms more, so a thin, healthy digibot starves
            // between 24900 and 25200 ms.
            live( starving, 24900 );
            assertTrue( world.getRalvatro().contains( starving ) );
            live( starving, 300 );
            assertFalse( world.getRalvatro().contains( starving ) );
            assertEquals( hunger + 1, stats.getDeathRateByFoodLack() );

            // An obese carrier falls ill at once and burns its food three times as fast.
            Digibot sick = bot( 20, 20, true, false, true );
            // 8400 ms is 25200 / 3; the sick digibot is dead by then, yet neither the hunger nor
            // the age counter moved.
            live( sick, 8400 );
            assertFalse( world.getRalvatro().contains( sick ) );
            assertEquals( hunger + 1, stats.getDeathRateByFoodLack() );
            assertEquals( age + 1, stats.getDeathRateByAge() );
            return null;
        } );
    }

    @Test
    public void partnersCopulateAndHaveAChildWithTheirGenes() throws Exception {
        paused( () -> {
            long births = stats.getBirthRate();
            Digibot mother = bot( 20, 20, true, true, false );
            Digibot father = bot( 21, 20, true, false, false );
            mother.action = father.action = Digibot.Action.SEARCH_TO_COPULATE;
            // One tick of the mother makes both digibots focus on each other.
            mother.executeOperation( 0, 30 );
            assertSame( father, mother.focusedPartner );
            assertSame( mother, father.focusedPartner );
            // A collision right away does not start copulation; after 2100 ms of the mother's
            // life, it does.
            mother.notifyCollision( father );
            assertEquals( Digibot.Action.SEARCH_TO_COPULATE, mother.action );
            live( mother, 2100 );
            mother.notifyCollision( father );
            assertEquals( Digibot.Action.COPULATE, father.action );
            // 1050 ms later the child is born as a third digibot, both parents drop their focus,
            // the father wanders, and the birth count rises by one.
            live( mother, 1050 );
            assertEquals( 3, world.getRalvatro().size() );
            assertEquals( Digibot.Action.WANDER, father.action );
            assertNull( mother.focusedPartner );
            assertNull( father.focusedPartner );
            assertEquals( births + 1, stats.getBirthRate() );
            Genome child = world.getRalvatro().get( 2 ).getGenome();
            // Both parents are obese with both alleles, so the child is too; neither carries M, so
            // the child has no M allele.
            assertTrue( child.getDominance().alleleB );
            assertFalse( child.alleleM1 || child.alleleM2 );

            // A partner that dies is let go of.
            mother.action = father.action = Digibot.Action.SEARCH_TO_COPULATE;
            mother.executeOperation( 0, 30 );
            assertSame( father, mother.focusedPartner );
            // killByAge on the father clears the mother's focus at once.
            world.killByAge( father );
            assertNull( mother.focusedPartner );
            return null;
        } );
    }

    /** Overlapping digibots are pushed apart; an obese one half as far. */
    @Test
    public void collidingDigibotsArePushedApart() throws Exception {
        paused( () -> {
            Digibot obese = bot( 20, 20, true, false, false );
            Digibot thin = bot( 20.1f, 20, false, false, false );
            // Both digibots copulate with each other, so neither walks during the step, and each
            // collideable is synced to its digibot's position before the world steps.
            for (Digibot d : world.getRalvatro()) {
                d.action = Digibot.Action.COPULATE;
                d.getCollideable().setPosition( d.getPos() );
            }
            obese.focusedPartner = thin;
            thin.focusedPartner = obese;
            world.setPaused( false );
            // One unpaused 55 ms world step, then paused again so nothing else moves them.
            world.executeOperation( 0, 55 );
            world.setPaused( true );
            // depth 0.3375 + 0.225 - 0.1, times 0.3
            assertEquals( 20 - 0.13875f / 2, obese.getPos().x, 1e-4 );
            assertEquals( 20.1f + 0.13875f, thin.getPos().x, 1e-4 );
            return null;
        } );
    }

    /** Two wandering digibots that meet head on both turn by 30 degrees, whichever heading is smaller. */
    @Test
    public void wanderersMeetingHeadOnTurn() throws Exception {
        paused( () -> {
            Digibot first = bot( 20, 20, false, false, false );
            Digibot second = bot( 20.1f, 20, false, false, false );
            // Headings 10 and 190 point at each other, 180 degrees apart.
            first.setAngle( 10 );
            second.setAngle( 190 );
            for (Digibot d : world.getRalvatro()) {
                d.getCollideable().setPosition( d.getPos() );
            }
            world.setPaused( false );
            world.executeOperation( 0, 55 );
            world.setPaused( true );
            // 0.22 of wandering, then 30
            assertEquals( 40.22f, first.getAngle(), 1e-3 );
            assertEquals( 220.22f, second.getAngle(), 1e-3 );
            return null;
        } );
    }

    /** Unpaused time is sampled each second: the counts since the last sample move into the totals. */
    @Test
    public void statisticsSampleUnpausedTime() throws Exception {
        // The chart dataset is fetched on the test thread before the world is paused.
        TimeSeriesCollection general = (TimeSeriesCollection) Running.find( running.frame, ChartPanel.class ).get( 0 ).getChart().getXYPlot().getDataset();
        paused( () -> {
            stats.clear();
            stats.notifyDeathByAge();
            stats.notifyCopulation();
            world.setPaused( false );
            // An unpaused step longer than one second takes a sample: the counts move into the
            // totals, the rate returns to 0, and series 1 gains one item.
            stats.executeOperation( 0, 1001 );
            assertEquals( 1, stats.getTotalDeathsByAge() );
            assertEquals( 0, stats.getDeathRateByAge() );
            assertEquals( 1, stats.getTotalCopulations() );
            assertEquals( 1, general.getSeries( 1 ).getItemCount() );
            // A death while paused: a 5000 ms step takes no sample, so the total stays 1 and the
            // rate holds the new death.
            stats.notifyDeathByAge();
            world.setPaused( true );
            stats.executeOperation( 0, 5000 );
            assertEquals( 1, stats.getTotalDeathsByAge() );
            assertEquals( 1, stats.getDeathRateByAge() );
            return null;
        } );
    }
}
