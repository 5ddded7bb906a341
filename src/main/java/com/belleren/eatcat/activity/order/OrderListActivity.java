/*
 * Shows the user's orders page by page. Pull-down refresh sets curPageNo to 1 and pull-up raises
 * it by one, then sendHttp4GetOrderList asks for that page. The reply comes back in respSuccess,
 * where page 1 empties the list before its rows are added and later pages are appended. The
 * reply's totalPage decides whether pull-up stays available, and an empty list shows mEmptyTv.
 * Tapping a row opens that order's details.
 */
package com.belleren.eatcat.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ObdeRex.base.util.ListUtils;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.adapter.order.OrderListAdapter;
import com.belleren.eatcat.bean.OrderBean;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.OrderListRequest;
import com.belleren.eatcat.http.response.OrderListResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 我的订单：分页的订单列表，下拉刷新、上拉加载，点击进入订单详情
 */
public class OrderListActivity extends BaseActivity {

    private PtrClassicFrameLayout mPtrFrame;
    private ListView mOrderLv;
    private TextView mEmptyTv;

    private OrderListResponse mResponse;
    private OrderListAdapter adapter;
    /**
     * Page to request next; 1 rebuilds the list, larger values append.
     */
    private int curPageNo = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
        // Set here, before BaseActivity checks it.
        isNeedLogin = true;
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        mOrderLv = (ListView) findViewById(R.id.order_lv);
        mEmptyTv = (TextView) findViewById(R.id.empty_tv);
        mOrderLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is set here, because the list has rows only after setData has built the
                // adapter.
                OrderBean bean = adapter.getItem(position);
                Bundle mBundle = new Bundle();
                mBundle.putString("orderId", bean.orderId);
                readyGo(OrderInfoActivity.class, mBundle);
            }
        });
        initPtrFrame();
    }

    @Override
    protected void initData() {
        sendHttp4GetOrderList();
    }

    private void initPtrFrame() {
        mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        // Lets the pull header keep its last-update time for this screen.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request so that the reply is appended after the rows already
                // shown.
                curPageNo += 1;
                sendHttp4GetOrderList();
                // Closes the pull header at once rather than when the reply arrives; the progress
                // dialog covers the wait.
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                curPageNo = 1;
                sendHttp4GetOrderList();
                mPtrFrame.refreshComplete();
            }
        });
    }

    public void sendHttp4GetOrderList() {
        showProgressDialog(getString(R.string.loading_tips));
        OrderListRequest mRequest = new OrderListRequest(curPageNo);
        // The page number travels in the request body; the reply is parsed as OrderListResponse
        // and arrives under GET_ORDER_LIST.
        VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.GET_ORDER_LIST, mRequest.toJson(), OrderListResponse.class, this, this);
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {
        dismissProgressDialog();
        mResponse = (OrderListResponse) resp;
        if (mResponse.isSuccess()) {
            // Load-more stays on only while pages remain.
            if (curPageNo < mResponse.data.totalPage) {
                mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                mPtrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            }
            // Empties the list only for page 1, so a refresh replaces the rows and a load-more
            // keeps them.
            clearData();
            if (!ListUtils.isEmpty(mResponse.data.rows)) {
                setData(mResponse.data.rows);
            }
            mEmptyTv.setVisibility(isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ZT.ss(mResponse.base.resMsg);
        }
    }

    private void setData(List<OrderBean> list) {
        // The first non-empty page builds the adapter; later pages are added to its list and the
        // view is redrawn.
        if (adapter == null) {
            adapter = new OrderListAdapter(this, list);
            mOrderLv.setAdapter(adapter);
        } else {
            adapter.getAdapter().addDatasToLast(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean clearData() {
        if (curPageNo == 1 && adapter != null) {
            adapter.getAdapter().destroyList();
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    private boolean isEmpty() {
        // Also true before any rows have arrived, when there is no adapter yet.
        return adapter == null || adapter.getCount() == 0;
    }

    @Override
    protected void respError(VolleyError error) {
    }

    @Override
    public String getCls() {
        return "OrderListActivity";
    }
}
