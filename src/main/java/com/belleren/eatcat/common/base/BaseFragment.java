/*
 * Counterpart of BaseActivity built on LazyFragment's lazy callbacks. When the lazy view is
 * created it runs init, hooks the title bar and calls initData, with no login check. When the
 * fragment starts and isReload is set, it clears data and loads again. Volley results go through
 * onSuccessResponse and onErrorResponse to respSuccess or respError, and EventBus registration
 * made through registerEvent is undone in onDestroy.
 */
package com.belleren.eatcat.common.base;

import android.os.Bundle;

import com.ObdeRex.base.util.StringUtils;
import com.ObdeRex.base.util.ZL;
import com.ObdeRex.base.viewPagerIndicator.fragment.LazyFragment;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.view.CustomTitleBar;
import com.belleren.eatcat.http.ClientError;
import com.belleren.eatcat.http.VolleyUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T> extends LazyFragment implements CustomTitleBar.TitleBarClickListener, VolleyUtil.SuccessListener<T>, Response.ErrorListener {

    /**
     * 当前的类型名称
     */
    public abstract String getCls();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void respError(VolleyError error);

    protected abstract void respSuccess(Object t, int requestID);

    /**
     * 表明页面是否需要重新加载。<br>
     * 为true时在onFragmentStartLazy()中清空所有数据（由子类重写clearData()实现），
     * 然后调用initData()
     */
    public boolean isReload = false;

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // A blank getCls falls back to the simple class name for the log line.
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = this.getClass().getSimpleName();
        }
        ZL.d("onResume clsName:" + clsName);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // init comes before the title bar lookup and initData, and all three run before
        // super.onCreateViewLazy.
        init(savedInstanceState);
        initTtitleBar();
        initData();
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = this.getClass().getSimpleName();
        }
        ZL.d("onPause clsName:" + clsName);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // A true isReload needs clearData overridden to return true, or a RuntimeException is
        // thrown; the flag is cleared only after initData returns.
        if (isReload) {
            if (!clearData()) {
                throw new RuntimeException("clearData" + "方法未重写");
            }
            initData();
            isReload = false;
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    private void initTtitleBar() {
        CustomTitleBar mTitleBar = getTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarClickListener(this);
        }
    }

    /**
     * 返回标题栏对象,默认为null
     */
    public CustomTitleBar getTitleBar() {
        // Null when there is no view with id title_bar, and then no listener is set.
        return (CustomTitleBar) findViewById(R.id.title_bar);
    }


    public void registerEvent() {

        EventBus.getDefault().register(this);
    }

    public void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 左侧监听
     */
    @Override
    public void onLeftClickListener() {
        // Does nothing by default, unlike BaseActivity, which finishes; a subclass overrides it to
        // react to the left title button.
        ;
    }

    /**
     * 右侧监听
     */
    @Override
    public void onRightClickListener() {
        ;
    }


    /**
     * 接口请求成功
     */
    @Override
    public void onSuccessResponse(T t, int requestID) {
        // A null result is only logged.
        if (t != null) {
            respSuccess(t, requestID);
        } else {
            ZL.e("接口解析异常");
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Same first-match order as BaseActivity: NoConnectionError is checked before its parent
        // NetworkError. respError runs afterwards for every error, even one with no toast.
        dismissProgressDialog();
        if (volleyError instanceof NoConnectionError) {
            ZT.ss("无网络连接");
        } else if (volleyError instanceof NetworkError) {
            ZT.ss("网络连接出错,请检查网络");
        } else if (volleyError instanceof ClientError) {
            ZT.ss("自定义");
        } else if (volleyError instanceof ServerError) {
            ZT.ss("服务端连接失败");
        } else if (volleyError instanceof AuthFailureError) {
            ZT.ss("认证失败");
        } else if (volleyError instanceof ParseError) {
            ZT.ss("gson解析失败");
        } else if (volleyError instanceof TimeoutError) {
            ZT.ss("网络连接超时");
        }
        respError(volleyError);
    }


    /**
     * 清空数据，子类重写后返回true
     */
    protected boolean clearData() {
        // The default false makes onFragmentStartLazy throw when isReload is set; overrides must
        // return true after clearing.
        return false;
    }
}
