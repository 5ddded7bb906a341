/*
 * Drives phone-number registration: the user enters a mobile number, password and SMS code, SMSSDK
 * checks the code, and only after that check succeeds is a register request sent over Volley.
 * onClick validates input and either requests a code, which starts a 60-second resend countdown,
 * or submits the code. The SMSSDK callback eh hands submission results to afterSubmit, which sends
 * the request or shows an error. respSuccess stores the returned profile in InfCache, posts a
 * LoginEvent and closes the screen. eh is registered in onResume and removed in onPause, so
 * results that arrive while paused do not reach it.
 */
package com.belleren.eatcat.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.ObdeRex.base.util.RegexUtils;
import com.ObdeRex.base.util.ZL;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.EatcatApplication;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.event.LoginEvent;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.RegisterRequest;
import com.belleren.eatcat.http.response.RegisterResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.mobile_edt)
    EditText mMobileEdt;

    @BindView(R.id.pwd_status_iv)
    ImageView mPwdStatusIv;

    @BindView(R.id.pwd_edt)
    EditText mPwdEdt;

    @BindView(R.id.get_code)
    TextView mGetCode;

    @BindView(R.id.code_edt)
    EditText mCodeEdt;

    @BindView(R.id.register_btn)
    Button mRefBtn;

    /**
     * Receives SMSSDK results for both code requests and code submissions. A completed code
     * request needs no action, and both outcomes of a submission go to afterSubmit. Any other
     * error is only logged, using the detail field when status is positive.
     */
    EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                // 验证码提交成功后继续注册
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    afterSubmit(result, data);
                }
            } else {
                if (result == SMSSDK.RESULT_ERROR) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        afterSubmit(result, data);
                        return;
                    }
                    try {
                        // 错误信息为包含 status 和 detail 字段的 JSON
                        Throwable throwable = (Throwable) data;
                        throwable.printStackTrace();
                        // A data value that is not a Throwable, or a message that is not JSON,
                        // falls into the catch, and the exception message is logged instead.
                        JSONObject object = new JSONObject(throwable.getMessage());
                        String des = object.optString("detail");
                        int status = object.optInt("status");
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            ZL.e(des);
                        }
                    } catch (Exception e) {
                        ZL.e(e.getLocalizedMessage());
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        SMSSDK.initSDK(EatcatApplication.get(), "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
        // 注册监听器
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 注销监听器
        SMSSDK.unregisterEventHandler(eh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        mc.cancel();
    }

    private boolean isShowPwd = false;

    /**
     * True while the resend countdown runs; it blocks further code requests until MyCount.onFinish
     * clears it.
     */
    private boolean isCountDown = false;

    private MyCount mc;

    @Override
    protected void init(Bundle savedInstanceState) {


        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // 60 000 ms in total with 1 000 ms ticks gives a countdown that updates mGetCode once per
        // second.
        mc = new MyCount(60 * 1000, 1000);

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void respSuccess(Object resp, int requestID) {
        dismissProgressDialog();
        // sendRequest4Register is the only request issued here, so the response is cast without
        // checking requestID.
        RegisterResponse mRegisterResponse = (RegisterResponse) resp;

        if (mRegisterResponse.isSuccess()) {
            InfCache.init(mContext).setToken(mRegisterResponse.data.token);
            InfCache.init(mContext).setNickName(mRegisterResponse.data.nickname);
            InfCache.init(mContext).setHeadIcon(mRegisterResponse.data.headUrl);
            InfCache.init(mContext).setMobile(mRegisterResponse.data.mobile);
            InfCache.init(mContext).setCredit(mRegisterResponse.data.credit);
            InfCache.init(mContext).setShopName(mRegisterResponse.data.shopName);
            InfCache.init(mContext).setShopAddress(mRegisterResponse.data.shopAddress);

            // Tells any EventBus subscribers about the new login before this screen closes.
            EventBus.getDefault().post(new LoginEvent(1));

            finish();
        } else {
            ZT.ss(mRegisterResponse.base.resMsg);
        }
    }

    @Override
    protected void respError(VolleyError error) {
    }

    @Override
    public String getCls() {
        return "RegisterActivity";
    }

    @OnClick({R.id.pwd_status_iv, R.id.get_code, R.id.register_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_status_iv:
                showHidePwd();
                break;
            case R.id.get_code:
                // Taps during the countdown are ignored silently. The number must be non-empty, at
                // least 11 characters long and pass RegexUtils.checkMobile; a 7-digit entry, for
                // example, stops at the length check. The countdown starts as soon as the code is
                // requested, whatever the SDK later reports.
                if (!isCountDown) {
                    if (TextUtils.isEmpty(mMobileEdt.getText())) {
                        ZT.ss("请输入手机号");
                    } else if (mMobileEdt.getText().length() < 11) {
                        ZT.ss("请输入正确的手机号码");
                    } else if(!RegexUtils.checkMobile(mMobileEdt.getText().toString())){
                        ZT.ss("请输入正确的手机号码");
                    } else {
                        SMSSDK.getVerificationCode("86", mMobileEdt.getText().toString());
                        isCountDown = true;
                        mc.start();
                    }
                }

                break;
            case R.id.register_btn:
                // Checks run in order and only the first failure is shown: the number as for
                // get_code, then a password of at least 6 characters, then a non-empty code.
                // Registration is not sent here: the code is submitted first, and eh continues the
                // flow.
                if (TextUtils.isEmpty(mMobileEdt.getText())) {
                    ZT.ss("请输入手机号");
                } else if (mMobileEdt.getText().length() < 11) {
                    ZT.ss("请输入正确的手机号码");
                } else  if(!RegexUtils.checkMobile(mMobileEdt.getText().toString())){
                    ZT.ss("请输入正确的手机号码");
                }else if (TextUtils.isEmpty(mPwdEdt.getText())) {
                    ZT.ss("请输入密码");
                } else if (mPwdEdt.getText().length() < 6) {
                    ZT.ss("密码最少为6位");
                } else if (TextUtils.isEmpty(mCodeEdt.getText())) {
                    ZT.ss("请输入验证码");
                } else {
                    // The dialog stays up until afterSubmit reports a failure or respSuccess
                    // arrives.
                    showProgressDialog(null);
                    SMSSDK.submitVerificationCode("86",mMobileEdt.getText().toString(),mCodeEdt.getText().toString());
                }
                break;
        }
    }

    private void sendRequest4Register(String mobile, String pwd) {
        // The code is read again from mCodeEdt, so it holds whatever the field contains when the
        // SDK result arrives.
        RegisterRequest mRegisterRequest = new RegisterRequest(mobile, pwd, mCodeEdt.getText().toString());
        VolleyUtil.getInstance(RegisterActivity.this).startRequest(ServiceCons.REQUEST_ID.REGISTER, mRegisterRequest.toJson(), RegisterResponse.class, this, RegisterActivity.this);
    }


    /**
     * Toggles between plain and masked password display and swaps the icon to match; isShowPwd
     * records which state is now shown.
     */
    public void showHidePwd() {
        if (!isShowPwd) {
            mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPwdStatusIv.setImageResource(R.drawable.common_icon_show_pwd);
        } else {
            mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPwdStatusIv.setImageResource(R.drawable.common_icon_hide_pwd);
        }
        isShowPwd = !isShowPwd;//赋值给标志
        mPwdEdt.postInvalidate();
    }

    // 验证码提交结果处理
    private void afterSubmit(int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            // 验证完毕，发起注册请求
            sendRequest4Register(mMobileEdt.getText().toString(), mPwdEdt.getText().toString());
            return;
        } else {
            dismissProgressDialog();
            ((Throwable) data).printStackTrace();
            // 0 means no message was found. It stays 0 when the message is not JSON or lacks
            // status, and the lookup result is tested the same way. Then the generic wrong-code
            // string is tried; for example, status 5 first looks up smssdk_error_detail_5.
            int resId = 0;
            String message = ((Throwable) data).getMessage();
            try {
                JSONObject object = new JSONObject(message);
                int status = object.getInt("status");
                resId = com.mob.tools.utils.R.getStringRes(EatcatApplication.get(), "smssdk_error_detail_" + status);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (resId == 0) {
                resId = com.mob.tools.utils.R.getStringRes(EatcatApplication.get(), "smssdk_virificaition_code_wrong");
            }
            // No toast is shown unless one of the two lookups yields a positive id.
            if (resId > 0) {
                Toast.makeText(EatcatApplication.get(), resId, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resend countdown shown on mGetCode; as an inner class it writes the activity's view and
     * isCountDown directly.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mGetCode.setText("获取验证码");
            isCountDown = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42 999 ms left shows 42s.
            mGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
