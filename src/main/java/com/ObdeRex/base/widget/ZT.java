package com.ObdeRex.base.widget;

import android.widget.Toast;

import com.ObdeRex.base.application.ZApplication;

/**
 * The framework's toast, shown on the application context so it outlives the calling screen.
 */
public class ZT {

    private ZT() { /* Hidden constructor */ }

    /**
     * Shows msg in a short toast.
     */
    public static void ss(String msg) {
        // No Activity is needed, so this works from any screen, even one already finishing.
        Toast.makeText(ZApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
