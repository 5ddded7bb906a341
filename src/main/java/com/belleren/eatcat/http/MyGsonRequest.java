/*
 * Carries one JSON POST through Volley. getBody encodes the given content as UTF-8, and
 * parseNetworkResponse turns the reply bytes into clazz. deliverResponse then hands the object and
 * requestId to the success listener, so one listener can tell several requests apart.
 */
package com.belleren.eatcat.http;

import com.ObdeRex.base.util.JsonUtils;
import com.ObdeRex.base.util.ZL;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.ParseError;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;

/**
 * POSTs a JSON body and parses the JSON reply into clazz; a reply that does not parse (or parses
 * to null) reaches the error listener as a ParseError.
 */
public class MyGsonRequest<T> extends Request<T> {

    private final int requestId;
    private final Class<T> clazz;
    private final String content;
    private final VolleyUtil.SuccessListener<T> mListener;

    public MyGsonRequest(int requestId, String url, Class<T> clazz, String content,
                         VolleyUtil.SuccessListener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.requestId = requestId;
        this.clazz = clazz;
        this.content = content;
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            // A null content sends a POST with no body; the encoding failure path does the same.
            return content == null ? null : content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The reply is always read as UTF-8, whatever charset the server declares.
            String json = new String(response.data, "UTF-8");
            ZL.json(json);
            T t = JsonUtils.fromJson(json, TypeToken.get(clazz));
            // Turns a null parse result into the same kind of ParseError as a thrown parse
            // failure, so the success listener never receives null.
            if (t == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(t);
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onSuccessResponse(response, requestId);
    }
}
