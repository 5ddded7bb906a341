/*
 * Robolectric tests for shared screen parts and for the caches. One test finishes the login screen
 * from its title bar. One drives a WheelView with synthetic touches and records every change,
 * scroll and click callback in order. One writes to three caches, destroys them and checks that
 * fresh instances read the values back. The helpers give the wheel a fixed 100×250 px size and
 * feed touch events straight into onTouchEvent.
 */
package com.belleren.eatcat.framework;

import android.app.Application;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ObdeRex.base.wheel.OnWheelScrollListener;
import com.ObdeRex.base.wheel.WheelView;
import com.ObdeRex.base.wheel.adapter.WheelViewAdapter;
import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cache.SysCache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Framework parts the screens use, and the caches' round trip through SPUtils. */
public class FrameworkTest extends AppTest {

    @Test
    public void titleBarBackClosesTheScreen() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The click goes to the parent of the left title item, so the test expects the back
        // handler on that container and not on the item itself.
        click((View) login.findViewById(R.id.custom_title_left_item).getParent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wheelReportsChangesDragsAndTaps() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(wheel);
        wheel.setViewAdapter(new Rows(10));
        List<String> events = new ArrayList<>();
        wheel.addChangingListener((w, from, to) -> events.add("changed " + from + ">" + to));
        wheel.addClickingListener((w, item) -> events.add("clicked " + item));
        wheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            public void onScrollingFinished(WheelView w) {
                events.add("finished");
            }
        });
        // The listeners are already attached, so this direct jump is recorded as "changed 0>3". It
        // produces no started or finished events, because no scrolling happens.
        wheel.setCurrentItem(3);
        layout(wheel);
        // The drag runs from y 125 to 74, which is 51 px up and just over one 50 px row. The wheel
        // settles one item further, and "changed 3>4" falls between started and finished.
        touch(wheel, MotionEvent.ACTION_DOWN, 125);
        touch(wheel, MotionEvent.ACTION_MOVE, 74);
        touch(wheel, MotionEvent.ACTION_UP, 74);
        layout(wheel);
        // This is a tap with no movement at y 10. Five 50 px rows fit in 250 px with item 4 in the
        // middle (y 100..150), so the top row (y 0..50) is item 4 − 2 = 2, and that gives "clicked
        // 2".
        touch(wheel, MotionEvent.ACTION_DOWN, 10);
        touch(wheel, MotionEvent.ACTION_UP, 10);
        assertEquals("[changed 0>3, started, changed 3>4, finished, clicked 2]", events.toString());
        assertEquals(4, wheel.getCurrentItem());
    }

    @Test
    public void cachesSurviveANewInstanceAndClearLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        SysCache.init(app).setFirstIntoApp(false);
        SysCache.init(app).setPlato(42L);
        InfCache.init(app).setToken("t1");
        InfCache.init(app).setNickName("老王");
        GoodsBean goods = new GoodsBean();
        goods.goodsId = "g01";
        CartCache.init(app).addCart(goods);
        // Destroying each cache means the next init calls build new instances, so the asserts
        // below read what was persisted rather than fields held in memory.
        SysCache.init(app).destroy();
        InfCache.init(app).destroy();
        CartCache.init(app).destroy();

        assertFalse(SysCache.init(app).getFirstIntoApp());
        assertEquals(42L, (long) SysCache.init(app).getPlato());
        // Only a token was stored for login, and that is enough for isLogin to report true.
        assertTrue(InfCache.init(app).isLogin());
        assertEquals("老王", InfCache.init(app).getNickName());
        assertEquals("g01", CartCache.init(app).getCart().get(0).goodsId);

        InfCache.init(app).clear();
        assertFalse(InfCache.init(app).isLogin());
        // After clear the stored nickname is gone and the getter falls back to its default text.
        assertEquals("暂无昵称", InfCache.init(app).getNickName());
    }

    private static void layout(View view) {
        // Both specs are EXACTLY, so the wheel is 100 px wide and 250 px tall, which is room for
        // five 50 px rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 250);
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is at x 50, the horizontal middle. It is sent to onTouchEvent directly,
        // skipping dispatch and interceptors, and it is recycled after use.
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /** Rows of 50 px showing their index. */
    private static class Rows implements WheelViewAdapter {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        public int getItemsCount() {
            return count;
        }

        public View getItem(int index, View convertView, ViewGroup parent) {
            // Every call builds a new row and ignores convertView. getEmptyItem reuses this path
            // with index −1.
            TextView row = new TextView(parent.getContext());
            row.setHeight(50);
            row.setText(String.valueOf(index));
            return row;
        }

        public View getEmptyItem(View convertView, ViewGroup parent) {
            return getItem(-1, convertView, parent);
        }

        /**
         * Observers are ignored because the row count never changes after construction.
         */
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
