/*
 * Shows an order confirmation screen with the goods, the user's name, phone and address, a running
 * total, and a button that submits the order. initData takes the goods either from one serialized
 * GoodsBean in the intent extras or from the cart cache, then initGoods computes totals and sets
 * the list adapter. Tapping a row opens a bottom sheet listing that item's spec items, and a
 * MessageEvent of type 2 triggers a recount of the totals. Submitting sends goodsList through
 * VolleyUtil, and a successful respSuccess shows a result dialog whose OK button finishes the
 * activity.
 */
package com.belleren.eatcat.activity.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ObdeRex.base.widget.ZT;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.error.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.belleren.eatcat.R;
import com.belleren.eatcat.adapter.order.ChangeGuigeAdapter;
import com.belleren.eatcat.adapter.order.ConfimOrderAdapter;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.bean.GuigeBean;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.common.view.InScrollListView;
import com.belleren.eatcat.event.MessageEvent;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.SubmitOrderRequest;
import com.belleren.eatcat.http.response.SubmitOrderResponse;
import com.belleren.eatcat.utils.DoubleUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfimOrderActivity extends BaseActivity {

    @BindView(R.id.goods_lv)
    InScrollListView mGoodsLv;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout mBottomsheet;
    ConfimOrderAdapter mAdapter;
    /**
     * Starts empty; initData either adds one item to it or replaces it with the cart's list.
     */
    List<GoodsBean> goodsList = new ArrayList<>();
    @BindView(R.id.confim_btn)
    Button mConfimBtn;
    @BindView(R.id.price_total)
    TextView mPriceTotal;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @BindView(R.id.order_user)
    TextView mOrderUser;
    @BindView(R.id.order_phone)
    TextView mOrderPhone;
    @BindView(R.id.order_address)
    TextView mOrderAddress;
    SubmitOrderResponse mResponse;
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confim_order);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        isNeedLogin = true;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            // Any extras bundle selects this single-item path, read from the goodsDetail key.
            GoodsBean mGoodsBean = (GoodsBean)bundle.getSerializable("goodsDetail");
            goodsList.add(mGoodsBean);
        }else{
            goodsList = CartCache.init(this).getCart();
        }
        mOrderUser.setText(InfCache.init(this).getNickName());
        mOrderPhone.setText(InfCache.init(this).getMobile());
        mOrderAddress.setText(InfCache.init(this).getShopAddress());
        initGoods();
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {
        // Closes the progress dialog opened in sendHttp4SubmitOrder before the result is handled.
        dismissProgressDialog();
        mResponse = ( SubmitOrderResponse ) resp;
        // Only a successful response posts the type-4 event and opens the dialog; otherwise
        // base.resMsg is passed to ZT.ss.
        if ( mResponse.isSuccess() ) {
            EventBus.getDefault().post(new MessageEvent(4));
            showOrderDialog();
        }else{
            ZT.ss(mResponse.base.resMsg);
        }
    }

    private void showOrderDialog() {
        // The dialog's text views are filled after build and before show, and the helpers read
        // mResponse, so it must already hold the response.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.view_order_result, false)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .build();
        TextView orderCode = ButterKnife.findById(dialog.getView(), R.id.order_code);
        orderCode.setText("订单编号："+parseOrderId());
        TextView orderTotal = ButterKnife.findById(dialog.getView(), R.id.order_total);
        orderTotal.setText("订单金额：￥"+mResponse.data.orderAmount);
        TextView orderDate = ButterKnife.findById(dialog.getView(), R.id.order_date);
        orderDate.setText("订单时间："+parseOrderTime());

        dialog.show();
    }

    private String parseOrderId()
    {
        // Example: an orderId of 1a2b3c4d-5e6f-7a8b-9c0d becomes 1a2b3c4d5e6f7a8b9c0d, is cut to
        // 1a2b3c4d5e6f7 and shown as 1A2B3C4D5E6F7; it needs at least 13 characters after the
        // hyphens are removed, or substring throws.
        return mResponse.data.orderId.replace("-","").substring(0,13).toUpperCase();
    }
    private String parseOrderTime()
    {
        // orderTime is read as epoch milliseconds and formatted in the device's default time zone
        // as year-month-day, then 24-hour hour and minute.
        Date date = new Date(mResponse.data.orderTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);

    }

    @Override
    protected void respError(VolleyError error) {

    }

    @Override
    public String getCls() {
        return "ConfimOrderActivity";
    }

    @Subscribe
    public void onEvent(MessageEvent event){
        // Other event types are ignored; the totals are recomputed before notifyDataSetChanged so
        // the total and the rows agree.
        if(event.type == 2){
            initAllSum();
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initAllSum(){
        // For each item, sumNum is reset and rebuilt from every spec's orderNum, goodsPrice is
        // refreshed from getPrice, and getTotal is added with DoubleUtil.add. Example: specs with
        // orderNum 2 and 1 give sumNum 3, and item totals 10.0 and 2.5 give allSum 12.5, shown
        // through double's default string form.
        double allSum = 0;
        for(GoodsBean mGoodsBean : goodsList){
            mGoodsBean.sumNum = 0;
            for(GuigeBean mGuigeBean :mGoodsBean.specItems)
            {
                mGoodsBean.sumNum = mGoodsBean.sumNum + mGuigeBean.orderNum;
            }
            mGoodsBean.goodsPrice = mGoodsBean.getPrice();
            allSum = DoubleUtil.add(allSum,mGoodsBean.getTotal());
        }
        mPriceTotal.setText("合计:￥"+allSum);
    }

    @OnClick(R.id.confim_btn)
    public void onClick() {
        // Submits only when neither the nickname nor the shop address equals the fixed text
        // checked here; otherwise ZT.ss is called with a prompt and nothing is sent.
        if(!InfCache.init(this).getNickName().equals("暂无昵称")
                && !InfCache.init(this).getShopAddress().equals("暂无地址"))
         {
             sendHttp4SubmitOrder();
         }else{
             ZT.ss("请先完善个人资料");
         }

    }

    private void initGoods() {
        // Totals and each bean's sumNum and goodsPrice are computed before the list is handed to
        // the adapter.
        initAllSum();
        mAdapter = new ConfimOrderAdapter(getApplicationContext(), goodsList);
        mGoodsLv.setAdapter(mAdapter);
    }

    @OnItemClick(R.id.goods_lv)
    public void showGuige(int position) {
        //显示规格选择面板
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_choose_guige, mBottomsheet, false);
        TextView goodsName = ( TextView ) view.findViewById(R.id.goods_name);
        ListView guigeLv = ( ListView ) view.findViewById(R.id.guige_lv);
        GoodsBean mGoodsBean = goodsList.get(position);
        goodsName.setText(mGoodsBean.goodsName);
        guigeLv.setAdapter(new ChangeGuigeAdapter(getApplicationContext(), mGoodsBean.specItems));
        // This button only dismisses the sheet; totals on this screen are recomputed only when a
        // type-2 MessageEvent arrives.
        view.findViewById(R.id.confim_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomsheet.dismissSheet();
            }
        });
        mBottomsheet.showWithSheetView(view);
    }

    public void sendHttp4SubmitOrder(){
        showProgressDialog(getString(R.string.loading_tips));
        // The request is built from goodsList as it stands, with each item's current spec
        // quantities, and the activity itself is passed as the last two arguments.
        SubmitOrderRequest mSubmitOrderRequest = new SubmitOrderRequest(goodsList);
        VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.SUBMIT_ORDER, mSubmitOrderRequest.toJson(),SubmitOrderResponse.class,this,this);
    }
}
