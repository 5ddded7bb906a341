// Replacement for com.android.volley.error.NoConnectionError of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here):
// the server could not be reached.
package com.android.volley.error;

/**
 * Connection refused or unknown host.
 */
public class NoConnectionError extends NetworkError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
