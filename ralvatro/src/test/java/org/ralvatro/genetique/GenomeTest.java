/*
 * Sets genome allele fields directly, then checks the expressed traits from getDominance and the
 * text from toString.
 */
package org.ralvatro.genetique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GenomeTest {

    /** A trait shows only when both alleles carry it, and the genome reads it out in words. */
    @Test
    public void traitNeedsBothAlleles() {
        Genome genome = new Genome();
        // B is set only on allele 1 and M only on allele 2, so neither trait shows; D is on both,
        // which reads as legs.
        genome.alleleB1 = true;
        genome.alleleD1 = genome.alleleD2 = true;
        genome.alleleM2 = true;
        Dominance d = genome.getDominance();
        assertFalse( d.alleleB );
        assertTrue( d.alleleD );
        assertFalse( d.alleleM );
        assertEquals( "Obesity gene: not obese\nMoving mode: legs\nMortal disease: healthy", genome.toString() );
    }
}
