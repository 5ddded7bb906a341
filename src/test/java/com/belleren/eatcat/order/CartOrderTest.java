/*
 * Tests for the cart tab, order confirmation and the order list with its detail. goods() fetches a
 * catalog goods with the detail request (id 1008) through VolleyUtil and writes the chosen
 * quantity into each spec. addToCart stores such goods in CartCache before any screen opens.
 * Totals are checked against worked sums such as 555.0 + 172.8 = 727.8. The dialog helpers read
 * the latest shown dialog, and Failures collects exceptions thrown by EventBus subscribers.
 */
package com.belleren.eatcat.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.order.ConfimOrderActivity;
import com.belleren.eatcat.activity.order.OrderInfoActivity;
import com.belleren.eatcat.activity.order.OrderListActivity;
import com.belleren.eatcat.activity.tabmain.TabMainActivity;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.fragment.tabmain.CartFragment;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.GoodsDetailRequest;
import com.belleren.eatcat.http.request.SubmitOrderRequest;
import com.belleren.eatcat.http.response.GoodsInfoResponse;
import com.belleren.eatcat.http.response.SubmitOrderResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cart, confirm order and orders. */
public class CartOrderTest extends AppTest {

    /** A catalog goods as the detail loads it, with these quantities per spec chosen. */
    private static GoodsBean goods(String goodsId, int... orderNums) {
        Object[] reply = new Object[1];
        // The success callback stores the parsed response in reply[0], and the one-element array
        // lets the lambda write to it.
        request(1008, new GoodsDetailRequest(goodsId).toJson(), GoodsInfoResponse.class, reply);
        GoodsBean bean = ((GoodsInfoResponse) reply[0]).data;
        // The i-th quantity goes to the i-th spec, so the number of quantities must not exceed the
        // number of specs.
        for (int i = 0; i < orderNums.length; i++) bean.specItems.get(i).orderNum = orderNums[i];
        // sumNum is the sum of the quantities; for example, 9 and 1 give 10.
        bean.sumNum = IntStream.of(orderNums).sum();
        return bean;
    }

    private static void request(int id, String json, Class<?> cls, Object[] reply) {
        // The error callback does nothing, so only a successful reply fills reply[0] and ends the
        // wait.
        VolleyUtil.getInstance(RuntimeEnvironment.getApplication()).startRequest(id, json, cls, (r, i) -> reply[0] = r, e -> { });
        waitFor(() -> reply[0] != null);
    }

    private static void addToCart(String goodsId, int... orderNums) {
        CartCache.init(RuntimeEnvironment.getApplication()).addCart(goods(goodsId, orderNums));
    }

    /** The main tabs with the cart tab tapped; returns the cart page's view. */
    private static View cartTab(TabMainActivity tabs) {
        // Child 2 of the main indicator is the cart tab. The fragment manager is then searched for
        // the CartFragment so its content view can be returned.
        click(((ViewGroup) tabs.findViewById(R.id.tabmain_indicator)).getChildAt(2));
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) return ((CartFragment) f).getContentView();
        }
        throw new AssertionError("no cart page");
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the order result dialog and gives its amount line. */
    private static String orderTotal() {
        // Waiting for a dialog that contains order_total tells the order result dialog apart from
        // any earlier dialog.
        waitFor(() -> dialog() != null && dialog().getView().findViewById(R.id.order_total) != null);
        return text(dialog().getView(), R.id.order_total);
    }

    /** Taps "+" of the first spec in the sheet shown in bottomsheet; gives the sheet. */
    private static View tapSpecPlus(View bottomsheet) {
        ListView specs = bottomsheet.findViewById(R.id.guige_lv);
        waitFor(() -> specs.getChildCount() > 0);
        click(((ViewGroup) specs.getChildAt(0).findViewById(R.id.quantity_view)).getChildAt(2));
        // The list's parent is the sheet itself, so callers can find its confirm button there.
        return (View) specs.getParent();
    }

    @Test
    public void cartShowsTotalChangesSpecsDeletesAndLeadsToShopping() {
        addToCart("g01", 9, 1);    // 10 at 55.5 = 555.0
        addToCart("g08", 20, 4);   // 24 at 7.2 = 172.8
        TabMainActivity tabs = launch(TabMainActivity.class, null);
        View cart = cartTab(tabs);
        ListView rows = cart.findViewById(R.id.goods_lv);
        waitFor(() -> rows.getChildCount() == 2);
        // 555.0 + 172.8 = 727.8.
        assertEquals("合计:￥727.8", text(cart, R.id.price_total));
        String shown = texts(rows);
        assertTrue(shown, shown.contains("成猫全价猫粮 鸡肉味|单价:￥55.5|￥555.0|x10件|"));
        assertTrue(shown, shown.contains("金枪鱼猫罐头|单价:￥7.2|￥172.8|x24件|"));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        click(tapSpecPlus(cart.findViewById(R.id.bottomsheet)).findViewById(R.id.confim_btn));
        // Confirming the sheet raised the first spec from 9 to 10, which makes 11 pieces of g01 in
        // all.
        assertEquals(10, CartCache.init(tabs).getCart().get(0).specItems.get(0).orderNum);
        assertEquals("合计:￥783.3", text(cart, R.id.price_total));  // 11 x 55.5 + 172.8

        // A long press asks for confirmation, and the positive button deletes the first row,
        // leaving g08 first.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("g08", CartCache.init(tabs).getCart().get(0).goodsId);
        assertEquals("合计:￥172.8", text(cart, R.id.price_total));
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("金枪鱼猫罐头|单价:￥7.2|￥172.8|x24件|", texts(rows));
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(CartCache.init(tabs).getCart().isEmpty());

        View empty = cart.findViewById(R.id.empty_tv);
        assertTrue(empty.isShown());
        // Tapping the empty text switches the pager to tab 1 and selects that indicator.
        click(empty);
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.tabmain_viewPager)).getCurrentItem());
        assertTrue(((ViewGroup) tabs.findViewById(R.id.tabmain_indicator)).getChildAt(1).isSelected());
    }

    @Test
    public void confirmOrderNeedsLoginThenProfile() {
        // Without a login the confirm screen shows a toast, starts login and finishes itself.
        ConfimOrderActivity out = launch(ConfimOrderActivity.class, null);
        assertEquals("当前模块仅对登录用户开放，请登录后重试", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted(out));
        assertTrue(out.isFinishing());

        // The user signs in with no name and no address, so the next confirm is refused until the
        // profile is complete.
        signIn("13800000001", null, null);
        addToCart("g01", 1);
        ConfimOrderActivity in = launch(ConfimOrderActivity.class, null);
        click(in.findViewById(R.id.confim_btn));
        assertEquals("请先完善个人资料", toast());
    }

    @Test
    public void cartOrderWithChangedSpecsIsSubmittedAndEmptiesTheCart() {
        signIn("13800000002", "小王", "幸福路1号");
        addToCart("g01", 9, 1);
        addToCart("g08", 20, 4);
        TabMainActivity tabs = launch(TabMainActivity.class, null);
        View cart = cartTab(tabs);
        click(cart.findViewById(R.id.confim_btn));
        Activity confirm = follow(tabs);
        View root = confirm.getWindow().getDecorView();
        assertTrue(texts(root).contains("小王|13800000002|幸福路1号|"));
        assertEquals("合计:￥727.8", text(root, R.id.price_total));

        ListView rows = confirm.findViewById(R.id.goods_lv);
        waitFor(() -> rows.getChildCount() == 2);
        // In the confirm screen, tapping "+" alone updates the total; no sheet confirm is needed,
        // unlike in the cart.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        tapSpecPlus(confirm.findViewById(R.id.bottomsheet));
        assertEquals("合计:￥783.3", text(root, R.id.price_total));  // 11 x 55.5 + 24 x 7.2

        click(confirm.findViewById(R.id.confim_btn));
        // Submitting also empties the cart, and the cart tab that is still open in tabs switches
        // to its empty view.
        assertEquals("订单金额：￥783.3", orderTotal());
        assertTrue(CartCache.init(tabs).getCart().isEmpty());
        assertTrue(cart.findViewById(R.id.empty_tv).isShown());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(confirm.isFinishing());
    }

    /** Buy now from the detail while the cart page had been opened empty: its clearing must not fail. */
    @Test
    public void buyNowOrderWithTheCartPageOpenedEmpty() {
        Failures failures = new Failures();
        // Failures is registered first so that an exception thrown by any subscriber during the
        // order shows up in its list.
        EventBus.getDefault().register(failures);
        signIn("13800000004", "小张", "长安街3号");
        TabMainActivity tabs = launch(TabMainActivity.class, null);
        View cart = cartTab(tabs);
        Bundle extras = new Bundle();
        // Passing the goods as a "goodsDetail" extra selects the buy-now path instead of the cart
        // contents.
        extras.putSerializable("goodsDetail", goods("g12", 20));
        ConfimOrderActivity confirm = launch(ConfimOrderActivity.class, extras);
        click(confirm.findViewById(R.id.confim_btn));
        assertEquals("订单金额：￥150.0", orderTotal());  // 20 x 7.5
        // An empty list means no subscriber threw, including the cart page that was opened empty
        // and receives the clearing.
        assertEquals("[]", failures.list.toString());
        assertTrue(cart.findViewById(R.id.empty_tv).isShown());
    }

    @Test
    public void orderListShowsTheOrderAndItsDetail() {
        // The order list without a login starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(launch(OrderListActivity.class, null)));

        signIn("13800000003", "小李", "和平路2号");
        // The order is placed directly with request 1009 before the list opens: 12 × 10.5 = 126.0.
        request(1009, new SubmitOrderRequest(Arrays.asList(goods("g09", 12))).toJson(), SubmitOrderResponse.class, new Object[1]);
        OrderListActivity list = launch(OrderListActivity.class, null);
        ListView rows = list.findViewById(R.id.order_lv);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).contains("￥126.0|"));  // 12 x 10.5

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        OrderInfoActivity info = (OrderInfoActivity) follow(list);
        View root = info.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.price_total).length() > 0);
        assertEquals("合计：￥126.0", text(root, R.id.price_total));
        assertTrue(texts(root).contains("小李|13800000003|和平路2号|"));
        ListView goods = info.findViewById(R.id.goods_lv);
        waitFor(() -> goods.getChildCount() == 1);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        ListView specs = info.findViewById(R.id.bottomsheet).findViewById(R.id.guige_lv);
        waitFor(() -> specs.getChildCount() == 1);
        // The spec sheet of an order shows the bought quantity for each spec.
        assertEquals("100g|购买12件|", texts(specs));
    }

    /** Collects what subscribers threw, which EventBus only logs. */
    public static class Failures {
        /**
         * Filled only by onEvent, in the order the failures arrive.
         */
        final List<Throwable> list = new ArrayList<>();

        @Subscribe
        public void onEvent(SubscriberExceptionEvent e) {
            list.add(e.throwable);
        }
    }
}
