// Replacement for com.android.volley.toolbox.Volley of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here): makes the request queue.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    /** A new queue, ready to take requests. */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
