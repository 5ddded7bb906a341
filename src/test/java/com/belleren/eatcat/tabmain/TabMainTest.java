/*
 * Tests for the main tabs, the home page and the category page. The main indicator switches the
 * ViewPager both by tap and by a posted TabEvent. The home page loads a tab strip of five
 * categories, a banner and a hot-goods grid that pages 6 at a time. Its slide bar is checked by
 * drawing the strip into a bitmap. The category page pairs a list of four categories with a goods
 * grid and a link to the full list. Goods opened from any page are read back from the next started
 * intent.
 */
package com.belleren.eatcat.tabmain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.goods.GoodsInfoActivity;
import com.belleren.eatcat.activity.goods.GoodsListActivity;
import com.belleren.eatcat.activity.tabmain.TabMainActivity;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.bean.GoodsBean4Category;
import com.belleren.eatcat.event.TabEvent;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main tabs, home, category. */
public class TabMainTest extends AppTest {

    @Test
    public void tabTapAndTabEventSelectPagesAndBackLeaves() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.tabmain_indicator);
        ViewPager pager = main.findViewById(R.id.tabmain_viewPager);
        assertEquals("首页|分类|购物车|个人中心|", texts(tabs));
        assertSelected(tabs, 0);

        click(tabs.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());
        assertSelected(tabs, 3);

        // A posted TabEvent moves the pager the same way a tap does, and it updates the selection.
        EventBus.getDefault().post(new TabEvent(1));
        assertEquals(1, pager.getCurrentItem());
        assertSelected(tabs, 1);

        // Back on the main screen finishes it and also the login screen launched after it.
        Activity login = launch(LoginActivity.class, null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** After a rotation the pager's rebuilt pages still have their ads and category. */
    @Test
    public void homePagesSurviveRecreation() {
        // A controller is kept so that the activity can be recreated as on a rotation.
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        // Waiting for the five category tabs ensures the first load has finished before
        // recreation.
        waitFor(() -> ((ViewGroup) controller.get().findViewById(R.id.index_indicator)).getChildCount() == 5);
        controller.recreate();
        TabMainActivity main = controller.get();
        // goods_gv can be absent until the rebuilt pages are attached, so null is checked before
        // the count.
        waitFor(() -> main.findViewById(R.id.goods_gv) != null
                && ((AdapterView<?>) main.findViewById(R.id.goods_gv)).getCount() == 6);
        AdapterView<?> grid = main.findViewById(R.id.goods_gv);
        assertEquals("g08", goodsId(grid, 0));
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        // The banner's first child is its ViewPager, which holds 2 ads.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void homeShowsHotAndCategoriesAndPagesHotGoods() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.index_indicator);
        waitFor(() -> tabs.getChildCount() == 5);
        assertEquals("热门|猫粮|猫罐头|猫砂|玩具|", texts(tabs));

        // The hot list: all goods, most sold first, 6 a page of 12.
        AdapterView<?> grid = main.findViewById(R.id.goods_gv);
        waitFor(() -> grid.getCount() == 6);
        assertEquals("g08", goodsId(grid, 0));
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        PtrFrameLayout ptr = main.findViewById(R.id.ptr_frame);
        assertEquals(PtrFrameLayout.Mode.BOTH, ptr.getMode());
        pullUpOffline(ptr);
        pullUp(ptr);
        // The second page brings the grid to 12. Ordering is kept, g08 stays first, and the mode
        // then drops to REFRESH.
        waitFor(() -> grid.getCount() == 12);
        assertEquals("g08", goodsId(grid, 0));
        assertEquals(PtrFrameLayout.Mode.REFRESH, ptr.getMode());

        // Position 6 is the first goods of the second page.
        grid.performItemClick(null, 6, 0);
        assertEquals("g02", goodsIdOpened(main));
    }

    /** The home tab strip draws its slide bar (main_color, at the bottom) under the tapped tab only. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeSlideBarFollowsTheTappedTab() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        ViewGroup tabs = main.findViewById(R.id.index_indicator);
        waitFor(() -> tabs.getChildCount() == 5);
        click(tabs.getChildAt(2));
        // Idling the main looper lets the slide bar reach the tapped tab before the strip is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(bitmap));
        // The bar is drawn at the bottom, so the last pixel row is sampled.
        int y = tabs.getHeight() - 1;
        // The tapped tab's centre must show the bar colour, and tab 0's centre must show the
        // strip's other colour.
        assertEquals(0xffff8c00, bitmap.getPixel(center(tabs.getChildAt(2)), y));
        assertEquals(0xfffff3e0, bitmap.getPixel(center(tabs.getChildAt(0)), y));
    }

    @Test
    public void categoryRowSelectsItsGoodsAndOpensDetailOrFullList() {
        TabMainActivity main = launch(TabMainActivity.class, null);
        click(((ViewGroup) main.findViewById(R.id.tabmain_indicator)).getChildAt(1));
        ListView left = main.findViewById(R.id.category_left_lv);
        AdapterView<?> right = main.findViewById(R.id.category_right_gv);
        waitFor(() -> right.getCount() == 6);
        assertEquals("g01", goodsId(right, 0));
        assertHighlighted(left, 0);

        // Row 2 is category c3, which has 2 goods; its "more" link later opens the list with cid
        // c3.
        left.performItemClick(left.getChildAt(2), 2, 0);
        waitFor(() -> right.getCount() == 2);
        assertHighlighted(left, 2);

        right.performItemClick(null, 1, 0);
        assertEquals("g11", goodsIdOpened(main));
        click(main.findViewById(R.id.category_more_tv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c3", intent.getStringExtra("cid"));
    }

    private static void assertSelected(ViewGroup tabs, int tab) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("tab " + i, i == tab, tabs.getChildAt(i).isSelected());
        }
    }

    /** The selected row has white text on its colour, the others black. */
    private static void assertHighlighted(ListView list, int row) {
        // Idling applies the pending row updates before the text colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            int color = ((TextView) list.getChildAt(i).findViewById(R.id.name_tv)).getCurrentTextColor();
            // The selected row must be white (0xffffffff) and every other row black (0xff000000).
            assertEquals("row " + i, i == row ? 0xffffffff : 0xff000000, color);
        }
    }

    private static int center(View view) {
        // The centre is in the parent's coordinates, which match the bitmap drawn from that
        // parent.
        return (view.getLeft() + view.getRight()) / 2;
    }

    private static String goodsId(AdapterView<?> grid, int position) {
        return ((GoodsBean4Category) grid.getItemAtPosition(position)).goodsId;
    }

    private static String goodsIdOpened(Activity from) {
        // The next started intent must target the goods detail, and its goodsId extra is returned.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("goodsId");
    }
}
