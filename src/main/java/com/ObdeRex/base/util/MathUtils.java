package com.ObdeRex.base.util;

/**
 * Math helpers.
 */
public class MathUtils {

    private MathUtils() { /* Hidden constructor */ }

    /**
     * value limited to the range min..max, as a float.
     */
    public static float constrain(float min, float max, double value) {
        // e.g. constrain(0, 1, 1.5) is 1.0 and constrain(0, 1, -2) is 0.0.
        return (float) Math.max(min, Math.min(max, value));
    }
}
