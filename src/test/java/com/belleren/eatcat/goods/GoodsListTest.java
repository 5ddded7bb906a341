/*
 * Tests for the goods list of one category, launched with a "cid" extra. The first page shows 6
 * rows. A load-more that fails offline and is then retried appends the 7th row, after which the
 * pull mode drops to REFRESH. Tapping a sort column reloads the list, and sortBy waits for the
 * progress dialog before checking the first row and the column's arrow. Without extras the screen
 * reports an error and closes.
 */
package com.belleren.eatcat.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.goods.GoodsInfoActivity;
import com.belleren.eatcat.activity.goods.GoodsListActivity;
import com.belleren.eatcat.bean.GoodsBean4Category;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods list of one category (c1: g01..g07, two pages). */
public class GoodsListTest extends AppTest {

    @Test
    public void loadMoreRetriesAFailedPageAppendsTheLastThenStopsAndARowOpensItsDetail() {
        GoodsListActivity screen = launch(GoodsListActivity.class, cid("c1"));
        AdapterView<?> list = screen.findViewById(R.id.goods_lv);
        // The first page holds 6 of the category's 7 goods.
        waitFor(() -> list.getCount() == 6);
        PtrFrameLayout ptr = screen.findViewById(R.id.ptr_frame);
        assertEquals(PtrFrameLayout.Mode.BOTH, ptr.getMode());

        // The first load-more attempt is made offline and fails, and the second loads page two, so
        // a failed page is requested again.
        pullUpOffline(ptr);
        pullUp(ptr);
        waitFor(() -> list.getCount() == 7);
        assertEquals("g01", goodsId(list, 0));
        // Once the last page has been appended, the mode drops from BOTH to REFRESH, so pull-up is
        // no longer offered.
        assertEquals(PtrFrameLayout.Mode.REFRESH, ptr.getMode());

        // Position 6 is the seventh row, which was appended by the second page.
        list.performItemClick(null, 6, 0);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g07", intent.getStringExtra("goodsId"));
    }

    /** Each column keeps its own direction: its first tap sorts ascending, the next descending. */
    @Test
    public void eachTapFlipsItsColumnsSortAndArrow() {
        GoodsListActivity screen = launch(GoodsListActivity.class, cid("c1"));
        AdapterView<?> list = screen.findViewById(R.id.goods_lv);
        waitFor(() -> list.getCount() == 6);

        // Each column keeps its own direction. The first price tap (ascending) puts g07 first and
        // the first sold-count tap puts g06 first. The second sold-count tap (descending) puts g01
        // first, and the second price tap puts g04 first.
        sortBy(screen, R.id.price_tv, "g07", R.drawable.arrow_up_icon);
        sortBy(screen, R.id.soldnum_tv, "g06", R.drawable.arrow_up_icon);
        sortBy(screen, R.id.soldnum_tv, "g01", R.drawable.arrow_down_icon);
        sortBy(screen, R.id.price_tv, "g04", R.drawable.arrow_down_icon);
        assertEquals(6, list.getCount());
    }

    @Test
    public void withoutExtrasItSaysParameterErrorAndCloses() {
        GoodsListActivity screen = launch(GoodsListActivity.class, null);
        assertEquals("参数错误", toast());
        assertTrue(screen.isFinishing());
    }

    private static Bundle cid(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        return bundle;
    }

    /** Taps a sort column, waits for the reply (the progress dialog closes), checks first row and arrow. */
    private static void sortBy(GoodsListActivity screen, int column, String firstGoodsId, int arrow) {
        TextView tv = screen.findViewById(column);
        click(tv);
        // The progress dialog closing marks the reply as handled, so the first row is read only
        // after the re-sort.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(firstGoodsId, goodsId(screen.findViewById(R.id.goods_lv), 0));
        // Index 2 of getCompoundDrawables is the right-hand drawable, and the check compares the
        // resource it was created from.
        assertEquals(arrow, shadowOf(tv.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    private static String goodsId(AdapterView<?> list, int position) {
        return ((GoodsBean4Category) list.getItemAtPosition(position)).goodsId;
    }
}
