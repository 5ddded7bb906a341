/*
 * Base for activities that load data over Volley and report screens to Umeng analytics. On create
 * it runs init, hooks the title bar to its click callbacks, and calls initData only if the login
 * check passes; onResume reruns initData after clearData when isReload is set. Request results
 * arrive through onSuccessResponse and onErrorResponse, which show a toast for known errors and
 * pass on to respSuccess or respError. EventBus registration is opt-in through registerEvent and
 * is undone on destroy.
 */
package com.belleren.eatcat.common.base;

import android.os.Bundle;

import com.ObdeRex.base.activity.ZActivity;
import com.ObdeRex.base.util.StringUtils;
import com.ObdeRex.base.util.ZL;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.view.CustomTitleBar;
import com.belleren.eatcat.http.ClientError;
import com.belleren.eatcat.http.VolleyUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T> extends ZActivity implements CustomTitleBar.TitleBarClickListener, VolleyUtil.SuccessListener<T>, Response.ErrorListener {

    /**
     * 当前的类型名称
     */
    public abstract String getCls();

    protected abstract void respSuccess(Object response, int requestID);

    protected abstract void respError(VolleyError error);

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initData();
    /**
     * 表明页面是否需要重新加载。<br>
     * 为true时在onResume()中清空所有数据（由子类重写clearData()实现），
     * 然后调用initData()
     */
    public boolean isReload = false;

    /**
     * Read in onZCreate after init, so a subclass may set it in init or earlier to force a login.
     */
    public boolean isNeedLogin = false;

    public boolean isNeedVip = false;


    @Override
    protected void onZCreate(Bundle savedInstanceState) {
        // init runs first so that anything it sets, such as isNeedLogin or the title bar view, is
        // in place for the steps after it.
        init(savedInstanceState);
        initTtitleBar();
        boolean resultLogin = checkLoginAndBind();
        if (resultLogin) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A blank getCls falls back to the simple class name, so analytics still gets a page name.
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = this.getClass().getSimpleName();
        }
        MobclickAgent.onPageStart(clsName);
        MobclickAgent.onResume(this);
        ZL.d("onResume clsName:" + clsName);
        if (isReload) {
            // A subclass that sets isReload without overriding clearData to return true gets a
            // RuntimeException here; isReload is reset only after initData returns.
            if (!clearData()) {
                throw new RuntimeException("clearData" + "方法未重写");
            }
            initData();
            isReload = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        String clsName = getCls();
        if (StringUtils.isBlank(clsName)) {
            clsName = this.getClass().getSimpleName();
        }
        // Ends the page started in onResume under the same name.
        MobclickAgent.onPageEnd(clsName);
        MobclickAgent.onPause(this);
        ZL.d("onPause clsName:" + clsName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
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
        // Gives null when the layout has no view with id title_bar, in which case no click
        // listener is attached.
        return (CustomTitleBar) BaseActivity.this.findViewById(R.id.title_bar);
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
     * 返回true,进行下一步操作,，返回false，则等着页面跳转，在实现initData()方法
     */
    private boolean checkLoginAndBind() {
        boolean result = true;
        InfCache cache = InfCache.init(this);
        // When login is needed and the user is not logged in, shows a toast, opens LoginActivity
        // through readyGoThenKill and returns false, so initData is skipped.
        if (isNeedLogin && !cache.isLogin()) {
            result = false;
            ZT.ss("当前模块仅对登录用户开放，请登录后重试");
            readyGoThenKill(LoginActivity.class, null);
        }
        return result;
    }

    /**
     * 左侧监听
     */
    @Override
    public void onLeftClickListener() {
        finish();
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
        // A null result only logs an error; respSuccess is not called.
        if (t != null) {
            respSuccess(t, requestID);
        } else {
            ZL.e("接口解析异常");
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dismissProgressDialog();
        // Checks are in order and only the first matching type shows a message, so a subclass
        // (NoConnectionError of NetworkError) is checked before its parent.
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
        // respError runs for every error, including types that match none of the checks above and
        // so show no toast.
        respError(volleyError);
    }


    /**
     * 清空数据，子类重写后返回true
     */
    protected boolean clearData() {
        return false;
    }
}
