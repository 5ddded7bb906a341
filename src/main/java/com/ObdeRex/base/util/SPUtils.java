package com.ObdeRex.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file. Values are read by the type of the default given, and every change is
 * committed at once.
 */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * The stored value as the default's type (Integer, Boolean, Float, Long, otherwise String), or
     * defaultObject when key is not stored.
     */
    public Object get(String key, Object defaultObject) {
        // The default's type picks the getter. A key stored with a different type makes it throw
        // ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null default, a missing key gives null. Other types are read as text, e.g. a
        // Double 1.5 as "1.5".
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * Stores value by its type (Integer, Boolean, Float, Long, otherwise its text; null removes the
     * key).
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit() writes to disk on the calling thread before returning. Its success flag is not
        // checked.
        editor.commit();
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    /**
     * Removes every key of the file.
     */
    public void clear() {
        sp.edit().clear().commit();
    }
}
