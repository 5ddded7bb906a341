/*
 * Shows a window of rows from a WheelViewAdapter centred on currentItem and turns vertical drags
 * into index changes. setViewAdapter and setCurrentItem both end in rebuildItems, which removes
 * every row and asks the adapter for five fresh views. The data observer does the same whenever
 * the adapter reports a change. onTouchEvent keeps the gesture state in downY, lastY and
 * scrolling, and moves the index a whole row at a time through setCurrentItem. The three listener
 * lists hear about item changes, scroll start and end, and taps.
 */
package com.ObdeRex.base.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ObdeRex.base.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing VISIBLE_ITEMS rows from a WheelViewAdapter with the current item in the
 * middle row; rows past either end show the adapter's empty item. A drag moves the current item by
 * one for every row height dragged, a tap reports the tapped item.
 */
public class WheelView extends LinearLayout {

    /**
     * An odd count puts one row in the middle: VISIBLE_ITEMS / 2 is 2, so two rows sit above the
     * current item and two below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * Index into the adapter's items; setCurrentItem keeps it within 0..count-1, and rebuildItems
     * pulls it down when the adapter shrinks.
     */
    private int currentItem;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Distance in pixels a finger must move from downY before the touch counts as a drag instead
     * of a tap.
     */
    private final int touchSlop;
    private float downY;
    /**
     * The y at which the last whole-row step was taken.
     */
    private float lastY;
    /**
     * True once the current gesture has passed touchSlop; on ACTION_UP it decides between a click
     * and the end of a scroll.
     */
    private boolean scrolling;

    /**
     * Any change or invalidation of the adapter's data rebuilds the rows, because rebuildItems
     * never reuses old row views.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter loses the observer, so its later changes no longer rebuild this wheel; a
        // null adapter leaves an empty wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index (limited to the adapter's range) the current item and tells the changed
     * listeners when it differs from the old one.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        rebuildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Refills the rows around the current item.
     */
    private void rebuildItems() {
        removeAllViews();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // If the adapter shrank, the current item falls back to the last one, and the changed
        // listeners are not told.
        currentItem = Math.min(currentItem, count - 1);
        // Index of the top row. For example, currentItem 0 gives -2, so rows -2 and -1 take the
        // empty item and the other rows show items 0, 1 and 2.
        int first = currentItem - VISIBLE_ITEMS / 2;
        for (int i = first; i < first + VISIBLE_ITEMS; i++) {
            View item = i >= 0 && i < count
                    ? viewAdapter.getItem(i, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int getItemHeight() {
        int height = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
        // Before layout the first row's height is 0, so the view's height split five ways is used
        // instead. The result is at least 1, so the step division in onTouchEvent never divides by
        // zero.
        return height > 0 ? height : Math.max(getHeight() / VISIBLE_ITEMS, 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is not consumed and goes on to the parent.
        if (getItemsCount() == 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                scrolling = false;
                // Consuming the down event is what makes the move and up events of this gesture
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    // Keeps a scrolling parent from taking over the gesture once the wheel owns
                    // the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    // Dragging up by a row shows the next item, down by a row the previous one.
                    int itemHeight = getItemHeight();
                    // The cast truncates toward zero, so only whole rows count. With itemHeight
                    // 40, lastY 500 and y 410, steps is 2 and lastY becomes 420, carrying the
                    // leftover 10 pixels into the next move. A drag down to y 590 gives -2.
                    int steps = (int) ((lastY - y) / itemHeight);
                    if (steps != 0) {
                        lastY -= steps * itemHeight;
                        setCurrentItem(currentItem + steps);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed touchSlop counts as a tap on the row under the
                // finger.
                if (!scrolling) {
                    notifyClicked(y);
                }
                finishScrolling();
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishScrolling();
                return true;
            default:
                return true;
        }
    }

    /**
     * Tells the click listeners the item of the row under y; an empty row is not reported.
     */
    private void notifyClicked(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            // Row i holds the item two places before the current one plus i, matching the layout
            // built by rebuildItems.
            int index = currentItem - VISIBLE_ITEMS / 2 + i;
            if (y >= row.getTop() && y < row.getBottom() && index >= 0 && index < getItemsCount()) {
                for (OnWheelClickedListener listener : clickingListeners) {
                    listener.onItemClicked(this, index);
                }
            }
        }
    }

    private void finishScrolling() {
        // Only a gesture that really started scrolling reports its end, so the started and
        // finished calls come in pairs.
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
