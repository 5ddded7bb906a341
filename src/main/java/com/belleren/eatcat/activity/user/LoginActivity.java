/*
 * Checks the mobile number and password typed in and sends them in a LOGIN request. A successful
 * reply stores the returned profile in InfCache, posts LoginEvent(1) and closes the screen. A
 * failed reply shows the server's message and leaves the screen open. The register and
 * find-password links only open their own screens.
 */
package com.belleren.eatcat.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ObdeRex.base.util.RegexUtils;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.event.LoginEvent;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.LoginRequest;
import com.belleren.eatcat.http.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mMobileEdt;
    private EditText mPwdEdt;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        mMobileEdt = (EditText) findViewById(R.id.mobile_edt);
        mPwdEdt = (EditText) findViewById(R.id.pwd_edt);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
        findViewById(R.id.findpwd_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // Same checks and messages as RegisterActivity.
                if (TextUtils.isEmpty(mMobileEdt.getText())) {
                    ZT.ss("请输入手机号");
                } else if (mMobileEdt.getText().length() < 11) {
                    ZT.ss("请输入正确的手机号码");
                } else if (!RegexUtils.checkMobile(mMobileEdt.getText().toString())) {
                    ZT.ss("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(mPwdEdt.getText())) {
                    ZT.ss("请输入密码");
                } else if (mPwdEdt.getText().length() < 6) {
                    ZT.ss("密码最少为6位");
                } else {
                    // The values are sent exactly as typed, with no trimming.
                    sendRequest4Login(mMobileEdt.getText().toString(), mPwdEdt.getText().toString());
                }
                break;
            case R.id.register_tv:
                readyGo(RegisterActivity.class);
                break;
            case R.id.findpwd_tv:
                readyGo(FindPwdActivity.class);
                break;
        }
    }

    private void sendRequest4Login(String mobile, String pwd) {
        // The dialog stays up until respSuccess dismisses it.
        showProgressDialog(getString(R.string.loading_tips));
        LoginRequest mLoginRequest = new LoginRequest(mobile, pwd);
        // The reply is parsed as LoginResponse and comes back to respSuccess under the LOGIN
        // request ID.
        VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.LOGIN, mLoginRequest.toJson(), LoginResponse.class, this, this);
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {
        dismissProgressDialog();
        LoginResponse mLoginResponse = (LoginResponse) resp;
        if (mLoginResponse.isSuccess()) {
            // The token and profile are saved before the event is posted, so anything handling
            // LoginEvent can already read the new values from InfCache.
            InfCache.init(mContext).setToken(mLoginResponse.data.token);
            InfCache.init(mContext).setNickName(mLoginResponse.data.nickname);
            InfCache.init(mContext).setHeadIcon(mLoginResponse.data.headUrl);
            InfCache.init(mContext).setMobile(mLoginResponse.data.mobile);
            InfCache.init(mContext).setCredit(mLoginResponse.data.credit);
            InfCache.init(mContext).setShopName(mLoginResponse.data.shopName);
            InfCache.init(mContext).setShopAddress(mLoginResponse.data.shopAddress);

            EventBus.getDefault().post(new LoginEvent(1));

            // Returns to the screen that opened the login.
            finish();
        } else {
            // On failure the dialog is closed and the server's message is shown.
            ZT.ss(mLoginResponse.base.resMsg);
        }
    }

    @Override
    protected void respError(VolleyError error) {
    }

    @Override
    public String getCls() {
        return "LoginActivity";
    }
}
