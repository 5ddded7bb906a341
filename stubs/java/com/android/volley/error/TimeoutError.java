// Replacement for com.android.volley.error.TimeoutError of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here):
// the connection or the read timed out.
package com.android.volley.error;

/**
 * Connect or read time-out.
 */
public class TimeoutError extends VolleyError {

    public TimeoutError() {
        super();
    }
}
