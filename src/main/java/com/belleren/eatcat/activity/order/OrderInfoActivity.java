/*
 * Shows one order's details. It reads an orderId extra from the starting intent, requests that
 * order from the server, then fills the header text views and the goods list from the response.
 * The response is kept in mResponse because showGuige later indexes its goodsList by the tapped
 * row and opens a bottom sheet listing that item's specItems. No row can be tapped before
 * initGoods sets the adapter, so mResponse is already set by then.
 */
package com.belleren.eatcat.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.belleren.eatcat.R;
import com.belleren.eatcat.adapter.order.GuigeInfoAdapter;
import com.belleren.eatcat.adapter.order.OrderInfoAdapter;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.common.view.InScrollListView;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.OrderInfoRequest;
import com.belleren.eatcat.http.response.OrderInfoResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情
 */
public class OrderInfoActivity extends BaseActivity {


    /**---------组件---------*/
    @BindView(R.id.price_total)
     TextView mPriceTotal;
    @BindView(R.id.order_user)
     TextView mOrderUser;
    @BindView(R.id.order_phone)
     TextView mOrderPhone;
    @BindView(R.id.order_address)
     TextView mOrderAddress;
    @BindView(R.id.goods_lv)
     InScrollListView mGoodsLv;
    @BindView(R.id.bottomsheet)
     BottomSheetLayout mBottomsheet;
    @BindView(R.id.order_code)
     TextView mOrderCode;
    @BindView(R.id.order_date)
     TextView mOrderDate;
    /**--------参数---------*/
    private OrderInfoResponse mResponse;
    private OrderInfoAdapter mAdapter;

    @Override
    protected void init(Bundle saveBundle) {
        setContentView(R.layout.activity_order_info);
        // Binding must follow setContentView because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        sendHttp4GetOrderInfo();
    }

    /**
     * 发起http请求
     */
    public void sendHttp4GetOrderInfo() {
        // The dialog is shown before the extras check, so the else branch must dismiss it itself
        // before finishing.
        showProgressDialog(getString(R.string.loading_tips));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String orderId = bundle.getString("orderId");
            OrderInfoRequest mRequest = new OrderInfoRequest(orderId);
            // OrderInfoResponse.class is the type that respSuccess later casts the result to.
            VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.GET_ORDER_DETAIL, mRequest.toJson(), OrderInfoResponse.class, this, this);
        } else {
            dismissProgressDialog();
            ZT.ss("参数错误");
            finish();
        }
    }

    /**
     * 响应成功
     *
     * @param object
     * @param requestCode
     */
    @Override
    protected void respSuccess(Object object, int requestCode) {
        dismissProgressDialog();
        // Kept in the field for showGuige, which reads goodsList from it after the list has been
        // filled.
        mResponse = (OrderInfoResponse) object;
        if (mResponse.isSuccess()) {
            initOrderInfo();
            initGoods();
        } else {
            ZT.ss(mResponse.base.resMsg);
        }
    }

    @Override
    protected void respError(VolleyError volleyError) {
    }


    @Override
    public String getCls() {
        return "OrderInfoActivity";
    }


    /**
     * 初始化头部订单信息
     */
    private void initOrderInfo() {
        mPriceTotal.setText("合计：￥" + mResponse.data.orderAmount);
        mOrderCode.setText("订单编号：" + parseOrderId(mResponse.data.orderId));
        mOrderDate.setText("时间：" + parseOrderTime(mResponse.data.orderTime));
        mOrderUser.setText(mResponse.data.shipName);
        mOrderPhone.setText(mResponse.data.contactNo);
        mOrderAddress.setText(mResponse.data.shipAddress);
    }

    /**
     * 处理orderId"2b41cf7f-1ced-40f9-9012-bfd8d8f4a433"格式
     *
     * @param orderId
     * @return
     */
    private String parseOrderId(String orderId) {
        // Removes hyphens, keeps the first 13 characters and upper-cases them, so the input needs
        // at least 13 non-hyphen characters or substring throws. For the sample in the comment,
        // 2b41cf7f1ced40f9… becomes 2B41CF7F1CED4.
        return orderId.replace("-", "").substring(0, 13).toUpperCase();
    }

    /**
     * yyyy-MM-dd
     *
     * @param time
     * @return
     */
    private String parseOrderTime(long time) {
        // time is milliseconds since the epoch. The date is formatted in the device's default time
        // zone, and a new formatter is built on each call.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 初始化底部商品数据
     */
    private void initGoods() {
        mAdapter = new OrderInfoAdapter(getApplicationContext(), mResponse.data.goodsList);
        // The rows of this adapter are what showGuige's pos indexes, so both must use the same
        // goodsList.
        mGoodsLv.setAdapter(mAdapter);
    }

    /**
     * 查看规格详情
     */
    @OnItemClick(R.id.goods_lv) public void showGuige(int pos) {
        // The sheet layout is inflated with mBottomsheet as parent only for its layout params,
        // since attach is false; showWithSheetView does the attaching.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_choose_guige, mBottomsheet, false);
        TextView goodsName = (TextView) view.findViewById(R.id.goods_name);
        ListView guigeLv = (ListView) view.findViewById(R.id.guige_lv);
        GoodsBean mGoodsBean = mResponse.data.goodsList.get(pos);
        goodsName.setText(mGoodsBean.goodsName);
        guigeLv.setAdapter(new GuigeInfoAdapter(getApplicationContext(), mGoodsBean.specItems));
        view.findViewById(R.id.confim_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button only closes the sheet; nothing from the sheet is read back.
                mBottomsheet.dismissSheet();
            }
        });
        mBottomsheet.showWithSheetView(view);
    }
}
