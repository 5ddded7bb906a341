/*
 * Shows a category's goods in a pull-to-refresh list that is paged and can be sorted by price or
 * by sold count. Every load goes through sendHttp4GetGoodsList, which sends the category id from
 * the intent extras together with the current orderField, isAsc and curPageNo. The reply arrives
 * in respSuccess, which sets the pull mode, clears the list when on page 1, appends the rows and
 * redraws the sort arrow. Pull-down, pull-up and sort taps only change the shared page and sort
 * fields and then send, so those fields must be set before the send.
 */
package com.belleren.eatcat.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ObdeRex.base.util.ListUtils;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.adapter.goods.GoodsListAdapter;
import com.belleren.eatcat.bean.GoodsBean4Category;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.GoodsList4CategoryRequest;
import com.belleren.eatcat.http.response.GoodsList4CategoryResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.goods_lv)
    ListView mGoodsLv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.soldnum_tv)
    TextView mSoldnumTv;
    private GoodsList4CategoryResponse mResponse;
    /**
     * This is the 1-based page to request. Load-more raises it before sending, and a refresh or a
     * new sort resets it to 1.
     */
    private int curPageNo = 1;
    private GoodsListAdapter adapter;
    private String orderField = "";
    /**
     * The direction sent to the server: 1 for ascending and 0 otherwise, taken from whichever
     * column was tapped last.
     */
    private int isAsc = 0;
    private boolean isPriceSortAsc = false;
    private boolean isSoldSortAsc = false;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);
        initPtrFrame();
    }

    @Override
    protected void initData() {
        sendHttp4GetGoodsList();
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {
        dismissProgressDialog();
        mResponse = (GoodsList4CategoryResponse) resp;
        if (mResponse.isSuccess()) {
            setPTRmode();
            clearData();
            // On an empty page the list stays as cleared, and the sort arrows are left unchanged.
            if (!ListUtils.isEmpty(mResponse.data.rows)) {
                setData(mResponse.data.rows);
                updateSortUI();
            }
        } else {
            ZT.ss(mResponse.base.resMsg);
        }
    }

    private void updateSortUI() {
        // Only the arrow of the current sort column is redrawn; the other label keeps whatever
        // drawable it had.
        if ("price".equals(orderField)) {
            if (isPriceSortAsc) {//升序
                mPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_icon, 0);
            } else {//降序
                mPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_icon, 0);
            }
        } else if( "soldNum".equals(orderField)){
            if (isSoldSortAsc) {//升序
                mSoldnumTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up_icon, 0);
            } else {//降序
                mSoldnumTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_icon, 0);
            }
        }
    }

    private void setData(List<GoodsBean4Category> list) {
        // The first load creates the adapter, and later loads append to its list.
        if (adapter == null) {
            adapter = new GoodsListAdapter(this, mResponse.data.rows);
            mGoodsLv.setAdapter(adapter);
        } else {
            // When the list was just cleared, the adapter is set on the ListView again rather than
            // only notified.
            if (isEmpty()) {
                adapter.getAdapter().addDatasToLast(list);
                mGoodsLv.setAdapter(adapter);
            } else {
                adapter.getAdapter().addDatasToLast(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setPTRmode() {
        // Pull-up stays enabled while more pages exist: with totalPage 3, page 2 allows BOTH and
        // page 3 allows only REFRESH.
        if (curPageNo < mResponse.data.totalPage) {
            mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            mPtrFrame.setMode(PtrFrameLayout.Mode.REFRESH);//只允许下拉刷新
        }
    }

    @Override
    protected boolean clearData() {
        // Only a page-1 load clears the rows; later pages are appended to what is already shown.
        if (curPageNo == 1 && adapter != null) {
            adapter.getAdapter().destroyList();
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * 判断list是否为空
     *
     * @return 为空返回true, 不为空返回false
     */
    private boolean isEmpty() {
        return adapter == null || adapter.getCount() == 0;
    }

    @Override
    protected void respError(VolleyError error) {
        // A failed load-more asks for the same page again on the next pull.
        if (curPageNo > 1) {
            curPageNo--;
        }
    }

    @Override
    public String getCls() {
        return "GoodsListActivity";
    }

    private void initPtrFrame() {
        mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);//下拉刷新,上拉加载
        mPtrFrame.setLastUpdateTimeRelateObject(GoodsListActivity.this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                curPageNo += 1;
                sendHttp4GetGoodsList();
                // refreshComplete is called as soon as the send returns, not when the reply
                // arrives, so the pull header closes at once.
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1, so respSuccess clears the list before adding
                // rows.
                curPageNo = 1;
                sendHttp4GetGoodsList();
                mPtrFrame.refreshComplete();
            }
        });
    }

    public void sendHttp4GetGoodsList() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no category id to query, so the activity finishes instead of
        // sending.
        if (bundle != null) {
            String cid = bundle.getString("cid");
            showProgressDialog(getString(R.string.loading_tips));
            GoodsList4CategoryRequest mRequest = new GoodsList4CategoryRequest(cid, orderField, isAsc, curPageNo);
            // The response class passed here is the type that respSuccess casts its argument to.
            VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.GET_GOODS_LIST_IN_CATEGORY, mRequest.toJson(), GoodsList4CategoryResponse.class, GoodsListActivity.this, this);
        } else {
            dismissProgressDialog();
            ZT.ss("参数错误");
            finish();
        }
    }

    @OnItemClick(R.id.goods_lv)
    public void goGoodsInfo(int position) {
        // Looks the row up in the adapter's list by the position from the item click.
        GoodsBean4Category bean = (GoodsBean4Category) adapter.getAdapter().getItem(position);
        Bundle mBundle = new Bundle();
        mBundle.putString("goodsId", bean.goodsId);
        readyGo(GoodsInfoActivity.class, mBundle);
    }

    /**
     * Each tap flips that column's flag; the direction sent (1 ascending) is the flipped flag the
     * arrow is drawn from, so the first tap sends 1.
     */
    @OnClick({R.id.price_tv, R.id.soldnum_tv})
    public void sortList(View view) {
        switch (view.getId()) {
            case R.id.price_tv:
                // Switching column keeps the other column's flag, so returning to that column
                // continues from its last direction.
                orderField = "price";
                if (!isPriceSortAsc) {
                    isAsc = 1;
                } else {
                    isAsc = 0;
                }
                isPriceSortAsc = !isPriceSortAsc;
                break;
            case R.id.soldnum_tv:
                orderField = "soldNum";
                if (!isSoldSortAsc) {
                    isAsc = 1;
                } else {
                    isAsc = 0;
                }
                isSoldSortAsc = !isSoldSortAsc;
                break;
            default:
                break;
        }
        curPageNo = 1;//重新排序只需要刷新第1页
        sendHttp4GetGoodsList();
    }
}
