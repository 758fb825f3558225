/*
 * Checks that NoiseField.isBald gives the same answer for the same seed and position, and that it
 * stays constant across a 7-block cell on both sides of zero.
 */
package com.galvario.lush.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoiseFieldTest {
    @Test
    void sameAnswerTwice() {
        for (long seed = 0; seed < 50; seed++) {
            assertEquals(NoiseField.isBald(seed, 100, -30, 0.5f), NoiseField.isBald(seed, 100, -30, 0.5f));
        }
        // With a chance of 0.0, the point is expected not to be bald.
        assertFalse(NoiseField.isBald(1L, 0, 0, 0.0f));
    }

    @Test
    void negativeCoordinatesKeepOutOfCellZero() {
        boolean differs = false;
        for (long seed = 0; seed < 50; seed++) {
            // Cell -1 runs from x = -7 to -1; cell 0 from 0 to 6.
            assertEquals(NoiseField.isBald(seed, -7, 3, 0.5f), NoiseField.isBald(seed, -1, 3, 0.5f));
            assertEquals(NoiseField.isBald(seed, 0, 3, 0.5f), NoiseField.isBald(seed, 6, 3, 0.5f));
            // At least one of 50 seeds must tell cell -1 from cell 0. That would not hold if x
            // were divided by 7 with Java's truncating division, which puts -1 in cell 0.
            differs |= NoiseField.isBald(seed, -1, 3, 0.5f) != NoiseField.isBald(seed, 0, 3, 0.5f);
        }
        assertTrue(differs);
    }
}
