/*
 * Base for named preference-file caches: each subclass opens one SPUtils file, and clear wipes
 * that file, then calls destroy so the subclass can drop its shared instance.
 */
package com.belleren.eatcat.common.cache;

import android.content.Context;

import com.ObdeRex.base.util.SPUtils;

public abstract class BaseCache {

    public SPUtils sp;

    public BaseCache(Context ctx, String spFileName) {
        sp = new SPUtils(ctx, spFileName);
    }

    public void clear() {
        sp.clear();
        destroy();
    }

    public void remove(String key) {
        sp.remove(key);
    }

    public String getString(String key, String def) {
        Object obj = sp.get(key, def);
        return obj == null ? null : obj.toString();
    }

    public abstract void destroy();

}
