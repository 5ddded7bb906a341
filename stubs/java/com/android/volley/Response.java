// Replacement for com.android.volley.Response of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here): a parsed result or an error.
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Outcome of parsing a reply: either a result or an error.
 */
public class Response<T> {

    /** Called on the main thread when a request fails. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final VolleyError error;

    private Response(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> error(VolleyError e) {
        return new Response<T>(null, e);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
