// Replacement for com.android.volley.error.VolleyError of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here): base of the request errors.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * A failed request; carries the reply when there was one.
 */
public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
