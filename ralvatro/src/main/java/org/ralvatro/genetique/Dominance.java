/*
 * Holds the three expressed gene flags that Genome.getDominance computes from allele pairs.
 */
package org.ralvatro.genetique;

public class Dominance
{
    public boolean alleleB;
    public boolean alleleD;
    public boolean alleleM;
}
