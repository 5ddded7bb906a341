// Replacement for com.android.volley.error.ParseError of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here):
// a reply body that could not be parsed.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * The reply could not be turned into the expected result.
 */
public class ParseError extends VolleyError {

    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
