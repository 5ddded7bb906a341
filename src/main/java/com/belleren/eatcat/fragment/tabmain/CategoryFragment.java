/*
 * Fills the left list with categories and the right grid with the goods of the selected one.
 * initData asks for the category list. When it arrives, respSuccess builds the left adapter and
 * selects the first category. Each selection sends a goods request, and that reply replaces the
 * grid's adapter. selectedPosition is shared by the highlight and by the more link, which opens
 * the full goods list of that category. Both replies come through respSuccess and are told apart
 * by request ID.
 */
package com.belleren.eatcat.fragment.tabmain;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.ObdeRex.base.util.ListUtils;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.goods.GoodsInfoActivity;
import com.belleren.eatcat.activity.goods.GoodsListActivity;
import com.belleren.eatcat.adapter.category.CategoryLeftAdapter;
import com.belleren.eatcat.adapter.category.CategoryRightAdapter;
import com.belleren.eatcat.bean.GoodsBean4Category;
import com.belleren.eatcat.bean.HomeCategory;
import com.belleren.eatcat.common.base.BaseFragment;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.DefaultRequest;
import com.belleren.eatcat.http.request.GoodsList4CategoryRequest;
import com.belleren.eatcat.http.response.GoodsList4CategoryResponse;
import com.belleren.eatcat.http.response.HomeTagListResponse;

import java.util.List;

/**
 * 分类页（点餐页面）：左侧分类列表，右侧为选中分类的商品
 */
public class CategoryFragment extends BaseFragment {

    private ListView mLeftLv;
    private GridView mRightGv;

    private List<HomeCategory> categoryList;
    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    /**
     * Index into categoryList of the highlighted row; it starts at 0 to match the automatic first
     * selection.
     */
    private int selectedPosition = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_category);
        mLeftLv = (ListView) findViewById(R.id.category_left_lv);
        mRightGv = (GridView) findViewById(R.id.category_right_gv);
        mLeftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(position);
            }
        });
        mRightGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // rightAdapter exists here, because the grid has rows only after a goods reply has
                // set it.
                GoodsBean4Category bean = rightAdapter.getItem(position);
                Bundle mBundle = new Bundle();
                mBundle.putString("goodsId", bean.goodsId);
                readyGo(GoodsInfoActivity.class, mBundle);
            }
        });
        findViewById(R.id.category_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to open until the categories have arrived.
                if (ListUtils.isEmpty(categoryList)) {
                    return;
                }
                Bundle mBundle = new Bundle();
                // selectedPosition comes from a tapped row or the automatic first selection, so it
                // points into the list that built the left adapter.
                mBundle.putString("cid", categoryList.get(selectedPosition).categoryId);
                readyGo(GoodsListActivity.class, mBundle);
            }
        });
    }

    @Override
    protected void initData() {
        // A request carrying only a service name; its reply holds the category list.
        DefaultRequest mRequest = new DefaultRequest(ServiceCons.SERVICE_NAME.GET_HOME_TAGLIST);
        VolleyUtil.getInstance(mActivity).startRequest(ServiceCons.REQUEST_ID.GET_HOME_TAGLIST,
                mRequest.toJson(), HomeTagListResponse.class, this, this);
    }

    /**
     * Highlights the row and loads the first page of that category's goods.
     */
    private void selectCategory(int position) {
        selectedPosition = position;
        // The adapter draws the highlight from this position, and the redraw shows it at once.
        leftAdapter.setSelectedPosition(position);
        leftAdapter.notifyDataSetChanged();
        // Sends the ID of the category at that row in the list the left adapter was built from.
        GoodsList4CategoryRequest mRequest = new GoodsList4CategoryRequest(categoryList.get(position).categoryId, "", 0, 1);
        VolleyUtil.getInstance(mActivity).startRequest(ServiceCons.REQUEST_ID.GET_GOODS_LIST_IN_CATEGORY,
                mRequest.toJson(), GoodsList4CategoryResponse.class, this, this);
    }

    /**
     * The category list and the goods of a category both land here, told apart by requestID.
     */
    @Override
    protected void respSuccess(Object obj, int requestID) {
        if (requestID == ServiceCons.REQUEST_ID.GET_HOME_TAGLIST) {
            HomeTagListResponse mResponse = (HomeTagListResponse) obj;
            if (mResponse.isSuccess()) {
                categoryList = mResponse.data.categoryList;
                // An empty list leaves the left adapter unset, so no category is selected and the
                // grid stays empty.
                if (!ListUtils.isEmpty(categoryList)) {
                    leftAdapter = new CategoryLeftAdapter(mActivity, categoryList);
                    mLeftLv.setAdapter(leftAdapter);
                    // Loads the first category's goods without waiting for a tap.
                    selectCategory(0);
                }
            } else {
                ZT.ss(mResponse.base.resMsg);
            }
        } else if (requestID == ServiceCons.REQUEST_ID.GET_GOODS_LIST_IN_CATEGORY) {
            GoodsList4CategoryResponse mResponse = (GoodsList4CategoryResponse) obj;
            if (mResponse.isSuccess()) {
                // A fresh adapter for each reply, so the grid shows only the goods from the newest
                // reply.
                rightAdapter = new CategoryRightAdapter(mActivity, mResponse.data.rows);
                mRightGv.setAdapter(rightAdapter);
            } else {
                ZT.ss(mResponse.base.resMsg);
            }
        }
    }

    @Override
    protected void respError(VolleyError volleyError) {
    }

    @Override
    public String getCls() {
        return "CategoryFragment";
    }
}
