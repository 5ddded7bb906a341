/*
 * Hosts the four tab pages in a ViewPager tied to the fixed bottom indicator through
 * IndicatorViewPager, and switches tabs when a TabEvent is posted.
 */
package com.belleren.eatcat.activity.tabmain;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ObdeRex.base.viewPagerIndicator.indicator.FixedIndicatorView;
import com.ObdeRex.base.viewPagerIndicator.indicator.IndicatorViewPager;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.EatcatApplication;
import com.belleren.eatcat.R;
import com.belleren.eatcat.adapter.tabmain.TabMainAdapter;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.event.TabEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页：首页、分类、购物车、个人中心四个底部标签
 */
public class TabMainActivity extends BaseActivity {

    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tab_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.tabmain_viewPager);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.tabmain_indicator);
        // All four pages stay alive, so each fragment's init (CartFragment registers with
        // EventBus there) runs only once.
        viewPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The adapter supplies both the pages and their tabs, and the pager's current page becomes
        // the selected tab.
        indicatorViewPager.setAdapter(new TabMainAdapter(getSupportFragmentManager()));
        // Comes after indicatorViewPager is built, because onEvent uses it.
        registerEvent();
    }

    @Override
    protected void initData() {
    }

    /**
     * 切换到type对应的标签，1为点餐页面
     */
    @Subscribe
    public void onEvent(TabEvent mEvent) {
        // Jumps to the page without animation and moves the indicator along with the pager.
        indicatorViewPager.setCurrentItem(mEvent.type, false);
    }

    /**
     * Back leaves the app, closing every screen.
     */
    @Override
    public void onBackPressed() {
        EatcatApplication.get().exit();
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {
    }

    @Override
    protected void respError(VolleyError error) {
    }

    @Override
    public String getCls() {
        return "TabMainActivity";
    }
}
