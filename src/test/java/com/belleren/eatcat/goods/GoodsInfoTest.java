/*
 * Tests for the goods detail of g01 and for the spec picker (GuigeActivity) it opens. detail()
 * launches the detail with a goodsId extra and waits until the name is bound. Buying or adding to
 * the cart without specs starts the picker for a result, with request code 33 for buy-now and 44
 * for add-to-cart. The second test builds the picker from that same intent and taps quantities. It
 * confirms, hands the result back through receiveResult, and then checks the spec rows and the
 * cart contents.
 */
package com.belleren.eatcat.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belleren.eatcat.AppTest;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.goods.GoodsInfoActivity;
import com.belleren.eatcat.activity.goods.GuigeActivity;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.common.cache.CartCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail and spec picker, as the detail opens the picker for a result. */
public class GoodsInfoTest extends AppTest {

    private static GoodsInfoActivity detail() {
        Bundle extras = new Bundle();
        extras.putString("goodsId", "g01");
        GoodsInfoActivity detail = launch(GoodsInfoActivity.class, extras);
        // A non-empty name means the detail reply has arrived and been bound to the views.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.goods_name).length() > 0);
        return detail;
    }

    /** Asserts the toast and the picker started for a result with the given request code. */
    private static ShadowActivity.IntentForResult assertAsksForSpecs(Activity detail, int requestCode) {
        assertEquals("请先选择规格", toast());
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(GuigeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    @Test
    public void detailShowsNameAndTiersAndAsksForSpecsBeforeBuying() {
        GoodsInfoActivity detail = detail();
        assertEquals("成猫全价猫粮 鸡肉味", text(detail.getWindow().getDecorView(), R.id.goods_name));
        LinearLayout prices = detail.findViewById(R.id.price_layout);
        // There is one row per price tier, and each row shows a price and its quantity range.
        assertEquals(3, prices.getChildCount());
        assertEquals("58.0元|1~9件|", texts(prices.getChildAt(0)));
        assertEquals("55.5元|10~49件|", texts(prices.getChildAt(1)));
        assertEquals("52.0元|>=50件|", texts(prices.getChildAt(2)));

        click(detail.findViewById(R.id.buy_now_btn));
        assertAsksForSpecs(detail, 33);
        click(detail.findViewById(R.id.add_cart_btn));
        assertAsksForSpecs(detail, 44);
    }

    @Test
    public void pickedSpecsFollowTheTiersAndReturnToTheDetailAndCart() {
        GoodsInfoActivity detail = detail();
        click(detail.findViewById(R.id.add_cart_btn));
        Intent pick = assertAsksForSpecs(detail, 44).intent;
        // The picker is built from the exact intent the detail started, so it gets the same extras
        // the app would pass.
        GuigeActivity picker = Robolectric.buildActivity(GuigeActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) picker.getWindow().getDecorView();

        // The price follows the total across all rows. 9 in row 0 is in the 1~9 tier (58.0), one
        // more in row 1 makes 10 (55.5), 39 more makes 49 (still 55.5), and one more makes 50, the
        // >=50 tier (52.0).
        plus(picker, 0, 9);
        assertEquals("共选择:9件", text(root, R.id.guige_total));
        assertEquals("￥58.0", text(root, R.id.goods_price));
        plus(picker, 1, 1);
        assertEquals("共选择:10件", text(root, R.id.guige_total));
        assertEquals("￥55.5", text(root, R.id.goods_price));
        plus(picker, 1, 39);
        assertEquals("￥55.5", text(root, R.id.goods_price));
        plus(picker, 1, 1);
        assertEquals("共选择:50件", text(root, R.id.guige_total));
        assertEquals("￥52.0", text(root, R.id.goods_price));

        click(picker.findViewById(R.id.confim_btn));
        assertTrue(picker.isFinishing());
        assertEquals(99, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // sumNum is the total over both rows: 9 + 41 = 50.
        assertEquals(50, ((GoodsBean) result.getSerializableExtra("newGoodsDetail")).sumNum);

        // The picker's reply is delivered to the detail under the same intent, as onActivityResult
        // would receive it.
        shadowOf(detail).receiveResult(pick, 99, result);
        ListView specs = detail.findViewById(R.id.guige_lv);
        waitFor(specs::isShown);
        assertEquals("1.5kg|已选择9件|5kg|已选择41件|", texts(specs));
        click(detail.findViewById(R.id.add_cart_btn));
        assertEquals("加入购物车成功", toast());
        GoodsBean inCart = CartCache.init(detail).getCart().get(0);
        assertEquals(41, inCart.specItems.get(1).orderNum);
        // A second add of the same goods is refused, and the cart keeps a single entry.
        click(detail.findViewById(R.id.add_cart_btn));
        assertEquals("购物车中已存在该商品", toast());
        assertEquals(1, CartCache.init(detail).getCart().size());
    }

    /** Taps the "+" of the spec row n times. */
    private static void plus(Activity picker, int row, int n) {
        // Child 2 of the row's quantity_view is the "+" control, so each click adds one to that
        // row.
        ViewGroup quantity = ((ListView) picker.findViewById(R.id.guige_lv)).getChildAt(row).findViewById(R.id.quantity_view);
        for (int i = 0; i < n; i++) click(quantity.getChildAt(2));
    }
}
