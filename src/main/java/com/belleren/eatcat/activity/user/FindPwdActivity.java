/*
 * Resets a password in two stages. First, an SMS code is requested through SMSSDK for the mobile
 * number. Then the typed code is checked by SMSSDK, and only if it passes are the mobile, new
 * password and code sent to the server as a FindPwdRequest. The SMSSDK event handler eh links the
 * two stages and is registered only between onResume and onPause. A 60-second MyCount timer and
 * the isCountDown flag block new code requests while it runs, and one progress dialog stays open
 * through verification and the server call until respSuccess or a failed verification closes it.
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
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.FindPwdRequest;
import com.belleren.eatcat.http.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseActivity {


    @BindView(R.id.mobile_edt) EditText mMobileEdt;
    @BindView(R.id.pwd_status_iv) ImageView mPwdStatusIv;
    @BindView(R.id.pwd_edt) EditText mPwdEdt;
    @BindView(R.id.get_code)TextView mGetCode;
    @BindView(R.id.code_edt)EditText mCodeEdt;
    @BindView(R.id.ref_btn)Button mRefBtn;
    private MyCount mc;

    @Override
    protected void onResume() {
        super.onResume();
        // Init and registration run on every resume, paired with the unregister in onPause, so eh
        // only receives events while the screen is in the foreground.
        SMSSDK.initSDK(EatcatApplication.get(), "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.registerEventHandler(eh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMSSDK.unregisterEventHandler(eh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not update mGetCode after the activity is gone; mc
        // is created in init.
        mc.cancel();
    }
    EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // Only verification-submit events reach afterSubmit, on success and on error alike; a
            // completed get-code request is not acted on.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    afterSubmit(result, data);
                }
            } else if (result == SMSSDK.RESULT_ERROR) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    afterSubmit(result, data);
                    return;
                }
                // For other errors, data is a Throwable whose message is parsed as JSON. detail is
                // logged only when status is positive and detail is non-empty, so a message with
                // no status (optInt gives 0) is dropped silently. A message that is not JSON is
                // logged by the catch.
                try {
                    ((Throwable) data).printStackTrace();
                    Throwable e = (Throwable) data;
                    JSONObject obj = new JSONObject(e.getMessage());
                    String des = obj.optString("detail");
                    int status = obj.optInt("status");
                    if (status > 0 && !TextUtils.isEmpty(des)) {
                        ZL.e(des);
                        return;
                    }
                } catch (Exception e) {
                    ZL.e(e.getLocalizedMessage());
                }
            }
        }
    };

    private boolean isShowPwd = false;
    /**
     * True from a code request until MyCount.onFinish; while it is set, get_code taps do nothing.
     */
    private boolean isCountDown = false;

    @Override
    protected void init(Bundle saveBundle) {
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
        // Runs 60000 ms in 1000 ms steps, and onTick shows whole seconds left. For example, 59400
        // ms becomes 59400 / 1000 = 59, shown as 59s.
        mc = new MyCount(60000, 1000);
    }

    @Override
    protected void initData() {


    }


    @Override
    protected void respSuccess(Object object, int requestCode) {
        // Closes the dialog opened on the submit tap, which stayed up through SMS verification.
        dismissProgressDialog();
        BaseResponse mBaseResponse = (BaseResponse) object;
        if (mBaseResponse.isSuccess()) {
            ZT.ss("修改成功，请重新登录");
            readyGoThenKill(LoginActivity.class,null);

        } else {
            ZT.ss((mBaseResponse.base.resMsg));
        }
    }

    @Override
    protected void respError(VolleyError volleyError) {

    }

    @Override
    public String getCls() {
        return "FindPwdActivity";
    }

    @OnClick({R.id.pwd_status_iv, R.id.get_code, R.id.ref_btn}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pwd_status_iv:
                showHidePwd();
                break;
            case R.id.get_code:
                if (!isCountDown) {
                    if (TextUtils.isEmpty(mMobileEdt.getText())) {
                        ZT.ss("请输入手机号");
                        return;
                    }
                    // The length check runs before the regex, and both failures show the same
                    // message.
                    if (mMobileEdt.getText().length() < 11) {
                        ZT.ss("请输入正确的手机号码");
                        return;
                    }
                    if (!RegexUtils.checkMobile(mMobileEdt.getText().toString())) {
                        ZT.ss("请输入正确的手机号码");
                        return;
                    }
                    SMSSDK.getVerificationCode("86", mMobileEdt.getText().toString());
                    // The countdown starts right after the request is sent, without waiting for
                    // SMSSDK's result.
                    isCountDown = true;
                    mc.start();
                }
                break;
            case R.id.ref_btn:
                if (TextUtils.isEmpty(mMobileEdt.getText())) {
                    ZT.ss("请输入手机号");
                    return;
                }
                if (mMobileEdt.getText().length() < 11) {
                    ZT.ss("请输入正确的手机号码");
                    return;
                }
                if (!RegexUtils.checkMobile(mMobileEdt.getText().toString())) {
                    ZT.ss("请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mPwdEdt.getText())) {
                    ZT.ss("请输入密码");
                    return;
                }
                // The password must have at least 6 characters, so a 5-character entry stops here.
                if (mPwdEdt.getText().length() < 6) {
                    ZT.ss("密码最少为6位");
                    return;
                }
                if (TextUtils.isEmpty(mCodeEdt.getText())) {
                    ZT.ss("请输入验证码");
                    return;
                }
                showProgressDialog(null);
                // No server call happens here; the request goes out from afterSubmit once SMSSDK
                // reports the code as verified.
                SMSSDK.submitVerificationCode("86", mMobileEdt.getText().toString(), mCodeEdt.getText().toString());
                break;
        }
    }
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onFinish() {
            mGetCode.setText("获取验证码");
            isCountDown = false;
        }

        @Override public void onTick(long millisUntilFinished) {
            mGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }


    private void sendRequest4FindPwd(String mobile,String newPwd){
        // The code is read from the field again when the request is built, not passed in.
        FindPwdRequest mFindPwdRequest = new FindPwdRequest(mobile,newPwd,mCodeEdt.getText().toString());
        VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.FINDPWD, mFindPwdRequest.toJson(), BaseResponse.class, this, this);
    }


    /**
     * 密码状态显示
     */
    public void showHidePwd() {
        // HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks
        // it. The flag flips after each change, and postInvalidate asks for a redraw.
        if (!isShowPwd) {
            mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPwdStatusIv.setImageResource(R.drawable.common_icon_show_pwd);
        } else {
            mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPwdStatusIv.setImageResource(R.drawable.common_icon_hide_pwd);
        }
        isShowPwd = !isShowPwd;
        mPwdEdt.postInvalidate();
    }

    private void afterSubmit(int result, Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            // Field values are read when verification completes, so any edits made during
            // verification are what get sent.
            sendRequest4FindPwd(mMobileEdt.getText().toString(),mPwdEdt.getText().toString());
        } else {
            dismissProgressDialog();
            ((Throwable) data).printStackTrace();
            String message = ((Throwable) data).getMessage();
            // 0 means no message has been found yet. It stays 0 if the JSON parse or the status
            // lookup fails. Otherwise the string resource is looked up by a name made of
            // smssdk_error_detail_ followed by the status.
            int resId = 0;
            try {
                JSONObject object = new JSONObject(message);
                int status = object.getInt("status");//错误代码
                resId = com.mob.tools.utils.R.getStringRes(EatcatApplication.get(), "smssdk_error_detail_" + status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Falls back to the generic wrong-code string; if that lookup also gives 0, no toast
            // is shown.
            if (resId == 0) {
                resId = com.mob.tools.utils.R.getStringRes(EatcatApplication.get(), "smssdk_virificaition_code_wrong");
            }
            if (resId > 0) {
                Toast.makeText(EatcatApplication.get(), resId, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
