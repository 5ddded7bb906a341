package com.ObdeRex.base.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class SDCardUtils {

    private SDCardUtils() { /* Hidden constructor */ }

    /**
     * The app's folder on external storage, or its internal files folder when there is no external
     * storage; always ends in a separator so a relative path can be appended.
     */
    public static String getSdPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // e.g. ".../files/" plus "logs/a.txt" gives a full path.
        return dir.getAbsolutePath() + File.separator;
    }
}
