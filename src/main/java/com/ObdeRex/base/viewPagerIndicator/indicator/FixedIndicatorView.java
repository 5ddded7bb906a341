package com.ObdeRex.base.viewPagerIndicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ObdeRex.base.viewPagerIndicator.indicator.slidebar.ScrollBar;

/**
 * A tab strip whose tabs share the width equally. The current tab is selected (View.setSelected)
 * and an optional ScrollBar's slide view is drawn at the current tab, sliding as the pager
 * scrolls.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private OnItemSelectedListener listener;
    private ScrollBar scrollBar;
    private int currentItem;
    /**
     * Where the bar is drawn: the tab at scrollPosition plus scrollOffset of a tab width.
     */
    private int scrollPosition;
    private float scrollOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs are laid out in one row.
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        // Old tabs are removed first, so calling setAdapter again does not add a second set.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so every tab view is new.
            View tab = adapter.getViewForTab(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is updated before the listener runs, so getCurrentItem() already
                    // returns the tapped tab.
                    setCurrentItem(position);
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the width equally, e.g. three tabs in 900px get 300px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reapplies the kept selection to the new tabs. If it is past the new count, no tab is
        // selected and no bar is drawn.
        setCurrentItem(currentItem);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            // At most one tab is selected. An out-of-range item selects none.
            getChildAt(i).setSelected(i == item);
        }
        scrollPosition = item;
        // The offset is reset so the bar sits exactly on the chosen tab.
        scrollOffset = 0;
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            // Forwarded so the slide view can follow the scroll itself.
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A background bar goes under the tabs, every other gravity over them.
        boolean under = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (under) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!under) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        // Nothing is drawn with no bar or with a position outside the tabs, e.g. before
        // setAdapter.
        if (scrollBar == null || scrollPosition < 0 || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        int width = scrollBar.getWidth(tab.getWidth());
        int height = scrollBar.getHeight(getHeight());
        View slideView = scrollBar.getSlideView();
        // EXACTLY forces the slide view to the bar's size. It is laid out at 0,0 and moved by the
        // translate below.
        slideView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slideView.layout(0, 0, width, height);

        // The bar is centred on the tab and moved by the offset times one tab width; this works
        // because all tabs share the width equally. e.g. left 300, tab 300, bar 100, offset 0.5
        // gives 300 + 100 + 150 = 550.
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f + scrollOffset * tab.getWidth();
        float top;
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (getHeight() - height) / 2f;
                break;
            default:
                // Any other gravity puts the bar on the bottom edge.
                top = getHeight() - height;
                break;
        }
        // save/restore keeps the translate from shifting later drawing, such as the tabs drawn
        // after a background bar.
        int save = canvas.save();
        canvas.translate(left, top);
        slideView.draw(canvas);
        canvas.restoreToCount(save);
    }
}
