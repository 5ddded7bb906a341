/*
 * Lets the user pick spec quantities for one goods item passed in under the extra goodsDetail,
 * then returns the edited item. initData fills the header and hands specItems to
 * ChooseGuigeAdapter. When a MessageEvent of type 1 arrives from the bus, onEvent totals each
 * spec's orderNum into sumNum and redraws the price and count. The confirm button returns the same
 * bean as newGoodsDetail with result code 99.
 */
package com.belleren.eatcat.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.adapter.goods.ChooseGuigeAdapter;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.bean.GuigeBean;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.view.InScrollListView;
import com.belleren.eatcat.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuigeActivity extends BaseActivity {

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.guige_lv)
    InScrollListView mGuigeLv;
    @BindView(R.id.guige_total)
    TextView mGuigeTotal;
    @BindView(R.id.confim_btn)
    Button mConfimBtn;

    GoodsBean mGoodsBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guige);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive the MessageEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, mGoodsBean stays null and no view is filled.
        if (bundle != null) {
            mGoodsBean = (GoodsBean) bundle.getSerializable("goodsDetail");
            initGoodsInfo();
            initGuige();
        }
    }

    private void initGoodsInfo() {
        Glide.with(this).load(mGoodsBean.goodsThumbnailUrl).error(R.drawable.common_default_img).placeholder(R.drawable.common_default_img).fitCenter().into(mGoodsImg);
        mGoodsName.setText(mGoodsBean.goodsName);
        mGoodsPrice.setText("￥" + mGoodsBean.getPrice());
        mGuigeTotal.setText("共选择:" + mGoodsBean.sumNum + "件");
    }

    private void initGuige() {
        // onEvent sums orderNum over mGoodsBean.specItems, so quantities picked in this list must
        // be written into those items for the total to change.
        mGuigeLv.setAdapter(new ChooseGuigeAdapter(getApplicationContext(), mGoodsBean.specItems));
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {

    }

    @Override
    protected void respError(VolleyError error) {

    }

    @Override
    public String getCls() {
        return "GuigeActivity";
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.type == 1) {
            // Resetting to 0 before summing rebuilds the total from scratch: orderNum values of 2
            // and 3 give sumNum 5, shown as 共选择:5件.
            mGoodsBean.sumNum = 0;
            for (GuigeBean mBean : mGoodsBean.specItems) {
                mGoodsBean.sumNum += mBean.orderNum;
            }
            // The price label is set again from getPrice alongside the new count.
            mGoodsPrice.setText("￥" + mGoodsBean.getPrice());
            mGuigeTotal.setText("共选择:" + mGoodsBean.sumNum + "件");
        }
    }

    @OnClick(R.id.confim_btn)
    public void onClick() {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("newGoodsDetail", mGoodsBean);
        mIntent.putExtras(mBundle);
        // Result code 99 and the key newGoodsDetail are what a caller of this screen must match to
        // read the edited bean.
        setResult(99, mIntent);
        finish();
    }
}
