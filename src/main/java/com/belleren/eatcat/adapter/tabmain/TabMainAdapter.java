/*
 * Drives the app's four main tabs: each position gets a label from tabNames, an icon from tabIcons
 * and a new IndexFragment, CategoryFragment, CartFragment or MyFragment. The pager reads getCount,
 * then asks for tab views and page fragments by position.
 */
package com.belleren.eatcat.adapter.tabmain;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ObdeRex.base.viewPagerIndicator.indicator.IndicatorViewPager;
import com.belleren.eatcat.EatcatApplication;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.base.BaseFragment;
import com.belleren.eatcat.fragment.tabmain.CartFragment;
import com.belleren.eatcat.fragment.tabmain.CategoryFragment;
import com.belleren.eatcat.fragment.tabmain.IndexFragment;
import com.belleren.eatcat.fragment.tabmain.MyFragment;

public class TabMainAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * tabNames and tabIcons are matched by index and must stay the same length, since getCount
     * reads only tabNames.length.
     */
    private String[] tabNames = {"首页", "分类", "购物车", "个人中心"};
    private int[] tabIcons = {R.drawable.tabmain_1_selector,
            R.drawable.tabmain_2_selector, R.drawable.tabmain_3_selector,
            R.drawable.tabmain_4_selector};

    private LayoutInflater inflater ;

    public TabMainAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        inflater = LayoutInflater.from(EatcatApplication.getInstance());
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) inflater.inflate(R.layout.tab_main_view, container, false);
        }
        textView.setText(tabNames[position]);
        // Places the icon above the text; the zeros leave the left, right and bottom sides without
        // a drawable. The icons are selectors, so they can change with the tab's state.
        textView.setCompoundDrawablesWithIntrinsicBounds(0,tabIcons[position],0,0);
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        BaseFragment fragment = null;
        // Positions 0 to 3 line up with the four tab names; any other position leaves fragment
        // null.
        switch (position) {
            case 0:
                fragment = new IndexFragment();
                break;
            case 1:
                fragment = new CategoryFragment();
                break;
            case 2:
            	fragment = new CartFragment();
                break;
            case 3:
            	fragment = new MyFragment();
                break;
        }
        return fragment;
    }


}
