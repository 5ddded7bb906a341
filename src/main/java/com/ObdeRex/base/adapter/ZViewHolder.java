package com.ObdeRex.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A row holder for list adapters. It inflates the row once, rides on the row view's tag when the
 * row is recycled, and finds each child view only the first time it is asked for.
 */
public class ZViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ZViewHolder(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the adapter returns the
        // row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how a recycled row leads back to this holder in getViewHolder.
        convertView.setTag(this);
    }

    /**
     * Returns the holder of convertView, or inflates layoutId into a new row when convertView is
     * null. position is the row being bound.
     */
    public static ZViewHolder getViewHolder(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new ZViewHolder(context, layoutId, parent);
        }
        // convertView must have been made by this class. Any other tag makes the cast throw
        // ClassCastException.
        return (ZViewHolder) convertView.getTag();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Sets the text of the TextView viewId.
     */
    public ZViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        // Returns this, so calls can be chained, e.g. holder.setText(a, x).setText(b, y).
        return this;
    }

    public View getConvertView() {
        return convertView;
    }
}
