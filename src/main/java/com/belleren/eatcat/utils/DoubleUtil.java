package com.belleren.eatcat.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices, so sums and products carry no binary rounding noise.
 */
public class DoubleUtil {

    /**
     * 加法
     */
    public static double add(double v1, double v2) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 + 0.2 gives 0.3, not
        // 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 乘法
     */
    public static double mul(double v1, double v2) {
        // For example 1.1 * 3 gives 3.3, not 3.3000000000000003; the product is then rounded back
        // to the nearest double.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
