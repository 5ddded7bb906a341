package com.ObdeRex.base.util;

import android.content.Context;
import android.util.Log;

/**
 * Catches uncaught exceptions: logs the stack trace, tells the CrashCallback, then hands the
 * exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface CrashCallback {
        void onCrash(Throwable ex);
    }

    /**
     * There is only one handler. getInstance is synchronized so two threads cannot both create it.
     */
    private static CrashHandler instance;

    private CrashCallback callback;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() { /* Hidden constructor */ }

    /**
     * The single handler, now reporting to callback.
     */
    public static synchronized CrashHandler getInstance(CrashCallback callback) {
        if (instance == null) {
            instance = new CrashHandler();
        }
        // Every call replaces the callback, so the last caller's callback wins.
        instance.callback = callback;
        return instance;
    }

    /**
     * Installs this handler as the default uncaught-exception handler. Calling it again keeps the
     * handler found the first time, so the two never call each other.
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // ZL writes only in debug mode, so this line logs nothing when debug mode is off.
        ZL.e(Log.getStackTraceString(ex));
        if (callback != null) {
            callback.onCrash(ex);
        }
        if (defaultHandler != null) {
            // Handing on lets the handler installed before finish the crash. When there was none,
            // nothing more happens here.
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
