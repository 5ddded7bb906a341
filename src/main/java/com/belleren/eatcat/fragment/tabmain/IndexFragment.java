/*
 * Builds the home tab strip and its pages from the server's tag list. init inflates the layout and
 * binds the indicator, with a slide bar drawn from a layout, to the view pager. initData then
 * sends the tag list request with this fragment as both listeners. On a successful reply,
 * respSuccess puts a fixed hot tab in front of the server categories and installs an adapter that
 * gives every page the same ad list.
 */
package com.belleren.eatcat.fragment.tabmain;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ObdeRex.base.util.ListUtils;
import com.ObdeRex.base.viewPagerIndicator.indicator.FixedIndicatorView;
import com.ObdeRex.base.viewPagerIndicator.indicator.IndicatorViewPager;
import com.ObdeRex.base.viewPagerIndicator.indicator.slidebar.LayoutBar;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.adapter.tabmain.IndexAdapter;
import com.belleren.eatcat.bean.HomeCategory;
import com.belleren.eatcat.common.base.BaseFragment;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.DefaultRequest;
import com.belleren.eatcat.http.response.HomeTagListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：顶部为服务端的分类标签（第一个为热门），每个标签一页商品，所有页共用广告
 */
public class IndexFragment extends BaseFragment {

    private FixedIndicatorView mIndicator;
    private ViewPager mViewPager;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_index);
        mIndicator = (FixedIndicatorView) findViewById(R.id.index_indicator);
        mViewPager = (ViewPager) findViewById(R.id.index_viewPager);
        mIndicator.setScrollBar(new LayoutBar(mActivity, R.layout.layout_slide_bar));
        // Created here, before any reply can arrive, because respSuccess only sets an adapter on
        // it.
        indicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
    }

    @Override
    protected void initData() {
        // The body names only the service; no paging or filter is sent.
        DefaultRequest mRequest = new DefaultRequest(ServiceCons.SERVICE_NAME.GET_HOME_TAGLIST);
        VolleyUtil.getInstance(mActivity).startRequest(ServiceCons.REQUEST_ID.GET_HOME_TAGLIST,
                mRequest.toJson(), HomeTagListResponse.class, this, this);
    }

    @Override
    protected void respSuccess(Object obj, int requestID) {
        HomeTagListResponse mResponse = (HomeTagListResponse) obj;
        if (mResponse.isSuccess()) {
            // The hot tab has an empty id, which HotGoodsFragment reads as the hot list.
            List<HomeCategory> list = new ArrayList<>();
            list.add(new HomeCategory("", "热门"));
            // A null or empty category list leaves the hot tab alone; three categories give four
            // tabs, with hot at index 0.
            if (!ListUtils.isEmpty(mResponse.data.categoryList)) {
                list.addAll(mResponse.data.categoryList);
            }
            // Uses the child fragment manager, so the page fragments live inside this fragment
            // rather than the activity.
            indicatorViewPager.setAdapter(new IndexAdapter(getChildFragmentManager(), list, mResponse.data.adList));
        } else {
            // A reply whose head is not the success code shows the server's message instead of
            // tabs.
            ZT.ss(mResponse.base.resMsg);
        }
    }

    @Override
    protected void respError(VolleyError volleyError) {
    }

    @Override
    public String getCls() {
        return "IndexFragment";
    }
}
