/*
 * Holds app-wide values in its own preference file behind a shared instance: whether the app is
 * being opened for the first time, and a Long stored under the downloadplato key.
 */
package com.belleren.eatcat.common.cache;

import android.content.Context;

public class SysCache extends BaseCache {
    private static final String SP_FILE_NAME = "sys_cache";

    public static final String IS_FIRST_INTO_APP = "is_first_into_app";
    public static final String DOWNLOAD_PLATO = "downloadplato";

    private static SysCache cache;

    private SysCache(Context ctx) {
        super(ctx, SP_FILE_NAME);
    }

    public static SysCache init(Context ctx) {
        if (cache == null)
            cache = new SysCache(ctx.getApplicationContext());
        return cache;
    }
    public Long getPlato() {
        // Default is 0L, so an unset value reads as zero; the cast expects a Long to have been
        // stored.
        return (Long) sp.get(SysCache.DOWNLOAD_PLATO, 0l);
    }
    public void setPlato(Long id) {
        sp.put(DOWNLOAD_PLATO, id);
    }

    public boolean getFirstIntoApp() {
        return (boolean) sp.get(SysCache.IS_FIRST_INTO_APP, true);
    }
    public void setFirstIntoApp(boolean first) {
        sp.put(IS_FIRST_INTO_APP, first);
    }

    @Override
    public void destroy() {
        cache = null;
    }
}
