package com.ObdeRex.base.util;

import android.util.Log;

import com.ObdeRex.base.application.ZApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The framework's log. It writes through android.util.Log under one tag, and only while the
 * ZApplication debug mode is on.
 */
public class ZL {

    /**
     * "ZL" is used until init is called.
     */
    private static String tag = "ZL";

    private ZL() { /* Hidden constructor */ }

    /**
     * Sets the tag every later message is logged under (ZApplication.initLogger).
     */
    public static void init(String logTag) {
        tag = logTag;
    }

    public static void d(String msg) {
        if (isDebug()) {
            // String.valueOf turns a null msg into "null" for Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs a JSON object or array indented by two spaces; text that is not JSON is logged as an
     * error together with the text.
     */
    public static void json(String json) {
        if (!isDebug()) {
            return;
        }
        // A null json becomes empty text and is logged as invalid.
        String text = json == null ? "" : json.trim();
        try {
            if (text.startsWith("{")) {
                // toString(2) indents each level by two spaces.
                Log.d(tag, new JSONObject(text).toString(2));
            } else if (text.startsWith("[")) {
                Log.d(tag, new JSONArray(text).toString(2));
            } else {
                Log.e(tag, "Invalid Json: " + text);
            }
        } catch (JSONException e) {
            Log.e(tag, "Invalid Json: " + text, e);
        }
    }

    private static boolean isDebug() {
        ZApplication app = ZApplication.getInstance();
        // Before the Application has started, getInstance() is null and nothing is logged.
        return app != null && app.isOpenDebugMode();
    }
}
