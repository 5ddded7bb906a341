package com.ObdeRex.base.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device identity for requests.
 */
public class DeviceFactory {

    private DeviceFactory() { /* Hidden constructor */ }

    /**
     * An id for this device: the MD5 of the ANDROID_ID together with the brand, model and device
     * names, so it stays the same across launches.
     */
    public static String getCombinedId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is joined as the text "null", so a hash is still produced.
        return MD5Utils.getMD5(androidId + Build.BRAND + Build.MODEL + Build.DEVICE);
    }
}
