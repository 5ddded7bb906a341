// Replacement for com.android.volley.Request of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here): one HTTP request that
// RequestQueue runs on a worker thread and whose result or error is delivered on the main thread.
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

/**
 * Base of all requests: method, url, tag and cancel state; subclasses give the body and parse the
 * reply.
 */
public abstract class Request<T> {

    /** Supported HTTP methods. */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private Object mTag;
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getMethod() {
        return mMethod;
    }

    /** A cancelled request is never delivered. */
    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** The POST body, or null for none. */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    /** Runs on the worker thread: turns the raw reply into a result or an error. */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Runs on the main thread with the parsed result. */
    protected abstract void deliverResponse(T response);

    /** Runs on the main thread with the error; passes it to the error listener. */
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
