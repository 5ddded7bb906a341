package com.ObdeRex.base.util;

import android.content.Context;

/**
 * Unit conversions between px, dp and sp for the current display.
 */
public class ZFormat {

    private ZFormat() { /* Hidden constructor */ }

    /**
     * px in sp, rounded.
     */
    public static int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 and then truncating rounds positive values, e.g. 43px at scaledDensity 3 is
        // 14.33, giving 14.
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * dp in px, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // e.g. 10dp at density 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dpValue * density + 0.5f);
    }
}
