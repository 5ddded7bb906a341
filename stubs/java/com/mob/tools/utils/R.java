// Stand-in for com.mob.tools.utils.R of Mob's tools (part of the SMS service that is not rebuilt):
// looks up the app's resources by name.
package com.mob.tools.utils;

import android.content.Context;

public class R {

    /** The id of the app's string resource with that name, or 0 when absent. */
    public static int getStringRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
