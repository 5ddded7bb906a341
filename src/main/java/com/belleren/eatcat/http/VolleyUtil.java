/*
 * Sends JSON request bodies as Volley requests to the application's single service URL, through
 * one queue held by a process-wide instance. Callers get the instance with a context, then call
 * startRequest. If a bundle is given and no user is logged in, the login screen opens instead and
 * nothing is sent. Each request is tagged "rid" plus its id, so cancelPendingRequests can drop it
 * by that tag.
 */
package com.belleren.eatcat.http;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ObdeRex.base.util.ZL;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.belleren.eatcat.EatcatApplication;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.common.cache.InfCache;

import java.lang.ref.WeakReference;

public class VolleyUtil<T> {

	private RequestQueue mRequestQueue;

	/**
	 * Created on the first getInstance call and reused for every later caller.
	 */
	private static VolleyUtil instance;

    private static WeakReference<Context> mContext;

	private VolleyUtil() {
		// no instances
	}

	public static VolleyUtil getInstance(Context context) {

		if (instance == null) {
			instance = new VolleyUtil();
		}
        // Replaced on every call, even when the instance already exists, so readyGo uses the
        // context of the latest caller.
        mContext = new WeakReference<Context>(context);
		return instance;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			
			// Built on the application context, so the queue does not depend on the activity that
			// called getInstance.
			mRequestQueue = Volley.newRequestQueue(EatcatApplication.get());
		}

		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		addToRequestQueue(req, "request_Tag");
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	/**
	 * Does nothing if no request was ever queued, since only getRequestQueue creates the queue.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

    public interface SuccessListener<T> {
        /** Called when a response is received. */
        public void onSuccessResponse(T response, int requestId);
    }

    public void startRequest(final int requestId,String content,final Class<T> clazz,
    		final SuccessListener<T> mSuccessListener,final Response.ErrorListener errorListener){
    	doPost(requestId, content, clazz, mSuccessListener, errorListener, null);
    }

    /**
     * A non-null bundle means the request needs a logged-in user; otherwise the login screen is opened with it.
     */
    public void startRequest(final int requestId,String content,final Class<T> clazz,
                         final SuccessListener<T> mSuccessListener,final Response.ErrorListener errorListener, Bundle bd){

    	// The login check runs only for a non-null bundle. A null bundle sends at once, even when
    	// no user is logged in.
    	if(bd!=null && !InfCache.init(EatcatApplication.get()).isLogin()){
    		ZT.ss("登录后才可操作");
    		readyGo(LoginActivity.class, bd);
    	}else{
    		doPost(requestId, content, clazz, mSuccessListener, errorListener, bd);
    	}
    }
    
    /**
     * Logs the body, then wraps it in a request for the service URL; the bundle is not used here.
     * For example, requestId 7 is tagged "rid7".
     */
    private void doPost(final int requestId,String content,final Class<T> clazz,
            final SuccessListener<T> mSuccessListener,final Response.ErrorListener errorListener, Bundle bd){

		ZL.json(content);
		String myserviceurl  = EatcatApplication.get().getAppServiceUrl();
		
		MyGsonRequest<T> myReq = new MyGsonRequest<T>(requestId,
				myserviceurl, clazz, content, mSuccessListener,
				errorListener);
		
		addToRequestQueue(myReq, "rid" + requestId);
    }
    
    /**
     * Copies the bundle's extras into the intent only when a bundle is given.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle){
        Intent intent = new Intent(mContext.get(), clazz);
        if (bundle != null){
            intent.putExtras(bundle);
        }
        mContext.get().startActivity(intent);
    }
}
