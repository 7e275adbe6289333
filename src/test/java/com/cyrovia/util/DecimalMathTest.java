/*
 * Checks DecimalMath's helpers on doubles: sums, differences and products are exact (0.1 + 0.2
 * gives 0.3, not 0.30000000000000004), division rounds half up, and a negative scale is refused.
 */
package com.cyrovia.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalMathTest {
    @Test
    public void addsAndSubtractsWithoutBinaryDrift() {
        assertEquals(0.3, DecimalMath.add2(0.1, 0.2), 0);
        assertEquals(0.1, DecimalMath.subtract2(0.3, 0.2), 0);
        assertEquals(1.21, DecimalMath.multiply2(1.1, 1.1), 0);
    }

    @Test
    public void dividesRoundingHalfUp() {
        // divide2 gives ten decimal places; with scale 2, 2/3 = 0.666… rounds up to 0.67.
        assertEquals(0.3333333333, DecimalMath.divide2(1, 3), 0);
        assertEquals(0.67, DecimalMath.divideWithScale(2, 3, 2), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesNegativeScale() {
        DecimalMath.divideWithScale(1, 3, -1);
    }
}
