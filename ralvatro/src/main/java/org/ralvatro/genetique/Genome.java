/*
 * Stores two boolean alleles for each of three genes and reports the expressed traits as a
 * Dominance and as localized text.
 */
package org.ralvatro.genetique;

import org.ralvatro.i18n.Messages;

public class Genome
{
    public boolean alleleB1;
    public boolean alleleB2;

    public boolean alleleD1;
    public boolean alleleD2;

    public boolean alleleM1;
    public boolean alleleM2;

    public Dominance getDominance()
    {
        final Dominance d = new Dominance();
        // A trait is expressed only when both alleles are true: alleleB1 true with alleleB2 false
        // gives alleleB false.
        d.alleleB = alleleB1 && alleleB2;
        d.alleleD = alleleD1 && alleleD2;
        d.alleleM = alleleM1 && alleleM2;
        return ( d );
    }

    @Override
    public String toString()
    {
        final Dominance d = getDominance();
        // Each flag picks one of two message keys; for example alleleB false selects
        // Genome.nonObese.
        return ( Messages.getString("Genome.obesityGene") + (d.alleleB ? Messages.getString("Genome.isObese") : Messages.getString("Genome.nonObese")) + Messages.getString("Genome.movingMode") + (d.alleleD ? Messages.getString("Genome.legs") : Messages.getString("Genome.wheel")) + Messages.getString("Genome.mortalDisease") + (d.alleleM ? Messages.getString("Genome.infected") : Messages.getString("Genome.normal")) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }
}
