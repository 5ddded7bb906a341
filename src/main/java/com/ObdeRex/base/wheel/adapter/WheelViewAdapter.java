package com.ObdeRex.base.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view adapter for a wheel. Item views can be recycled through convertView, much like a ListView
 * adapter.
 */
public interface WheelViewAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a View that displays an item at the specified position in a data set
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible. Useful for retaining the previous
     *                    view layout and avoiding unnecessary creation of new layouts
     * @param parent      the wheel container that this view will eventually be attached to
     * @return the wheel item View
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get a View that displays an empty wheel item.
     *
     * @param convertView the old view to reuse if possible. Useful for retaining the previous view
     *                    layout and avoiding unnecessary creation of new layouts
     * @param parent      the wheel container that this view will eventually be attached to
     * @return the wheel end item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notifications
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via registerDataSetObserver.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
