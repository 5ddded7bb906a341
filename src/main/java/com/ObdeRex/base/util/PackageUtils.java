package com.ObdeRex.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app package.
 */
public class PackageUtils {

    private PackageUtils() { /* Hidden constructor */ }

    /**
     * The app's versionCode, or 0 when the package cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which includes versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers see 0 when the version cannot be read.
            return 0;
        }
    }
}
