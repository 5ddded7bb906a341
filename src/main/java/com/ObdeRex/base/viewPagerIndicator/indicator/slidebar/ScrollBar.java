/*
 * Contract for a tab indicator bar: it sizes itself from the tab's size, supplies its view and
 * placement, and receives page-scroll progress.
 */
package com.ObdeRex.base.viewPagerIndicator.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
    public enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    public int getHeight(int tabHeight);

    public int getWidth(int tabWidth);

    public View getSlideView();

    public Gravity getGravity();

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
