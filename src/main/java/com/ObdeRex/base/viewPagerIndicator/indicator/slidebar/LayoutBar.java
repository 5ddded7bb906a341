/*
 * Slide bar whose view comes from a layout resource. The layout's own width and height decide its
 * size when they are positive; otherwise the tab's size is written into the view's layout params
 * and used.
 */
package com.ObdeRex.base.viewPagerIndicator.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {
    protected View view;
    private ViewGroup.LayoutParams layoutParams;
    protected Context context;
    protected int height, width, layoutId;
    protected ScrollBar.Gravity gravity;

    public LayoutBar(Context ctx, int layoutId) {
        this(ctx, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context ctx, int layoutId, ScrollBar.Gravity gravity) {
        context = ctx;
        this.layoutId = layoutId;
        // Inflating against a throwaway LinearLayout without attaching gives the root real layout
        // params built from its XML size, which the getters below read and change.
        view = LayoutInflater.from(ctx).inflate(layoutId, new LinearLayout(ctx), false);
        layoutParams = view.getLayoutParams();
        height = view.getLayoutParams().height;
        width = view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // XML values of 0 or below, such as wrap_content (-2), take the tab height. With a tab of
        // 48 the params get 48 and 48 is returned, while a fixed 4 returns 4 and leaves the params
        // alone.
        if (height <= 0) {
            layoutParams.height = tabHeight;
        } else {
            tabHeight = height;
        }
        return tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        if (width <= 0) {
            layoutParams.width = tabWidth;
        } else {
            tabWidth = width;
        }
        return tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
