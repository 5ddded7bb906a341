package com.ObdeRex.base.viewPagerIndicator.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Joins an Indicator to a ViewPager: the tabs come from the adapter, a tab tap shows its page, and
 * a page change or scroll moves the indicator's current tab and bar.
 */
public class IndicatorViewPager {

    private final Indicator indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(final Indicator indicator, final ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int select) {
                // A tab tap jumps to its page without animation. The pager's onPageSelected then
                // sets the indicator's current tab.
                viewPager.setCurrentItem(select, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passing every scroll through lets the indicator's bar follow the finger between
                // tabs.
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
    }

    /**
     * Gives the pages to the pager and the tabs to the indicator, with the pager's current page
     * as the current tab.
     */
    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        indicator.setAdapter(adapter);
        // The pager may already be on a page other than 0, so the tab is matched to it instead of
        // assumed.
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean anim) {
        viewPager.setCurrentItem(item, anim);
        // The pager is read back instead of using item, so the tab matches the page the pager
        // settled on after limiting item to its range.
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * A fragment pager adapter that also gives each page's tab view. getCount serves both the
     * pages and the tabs.
     */
    public static abstract class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter
            implements Indicator.IndicatorAdapter {

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * The page fragment at position; getItem hands every request here.
         */
        public abstract Fragment getFragmentForPage(int position);

        @Override
        public Fragment getItem(int position) {
            return getFragmentForPage(position);
        }
    }
}
