package com.ObdeRex.base.viewPagerIndicator.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of tabs, one per page. It takes each tab's view from an IndicatorAdapter, marks the current
 * tab, reports a tapped tab and follows the pager's scrolling.
 */
public interface Indicator {

    /**
     * Replaces the tabs with one view per adapter position.
     */
    void setAdapter(IndicatorAdapter adapter);

    /**
     * FixedIndicatorView calls it only for a tap, never from setCurrentItem.
     */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    /**
     * Marks the tab at item as the current one (View.setSelected) and moves the scroll bar there.
     */
    void setCurrentItem(int item);

    /**
     * The item set last, by setCurrentItem or by a tap.
     */
    int getCurrentItem();

    /**
     * Called as the pager scrolls; position is the left page and positionOffset the fraction
     * towards the next.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface IndicatorAdapter {
        int getCount();

        /**
         * convertView may be null; FixedIndicatorView always passes null, so each call must return
         * a new view.
         */
        View getViewForTab(int position, View convertView, ViewGroup container);
    }

    interface OnItemSelectedListener {
        /**
         * A tab was tapped.
         */
        void onItemSelected(int select);
    }
}
