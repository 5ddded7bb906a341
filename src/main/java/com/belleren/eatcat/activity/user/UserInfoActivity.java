/*
 * Shows the profile held in InfCache and lets the user edit the nickname, shop name or shop
 * address, change the head image, or log out. Each edit dialog stores which field changed in
 * currentType and the new text in currentValue, then sends one update request. respSuccess reads
 * those same two fields to write the value into the cache and its label. The pending edit lives in
 * shared fields, so an edit started before the previous response arrives overwrites them. A new
 * head image is stored in uploadSuccess, and logout clears both caches, posts a LoginEvent and
 * closes the screen.
 */
package com.belleren.eatcat.activity.user;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdeRex.base.widget.ZT;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.base.BasePicSelectActivity;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.event.LoginEvent;
import com.belleren.eatcat.event.MessageEvent;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.UpdateUserInfoRequest;
import com.belleren.eatcat.http.response.BaseResponse;
import com.belleren.eatcat.http.response.UploadResponse;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BasePicSelectActivity {

    @BindView(R.id.head_img_iv)
    ImageView mHeadImgIv;
    @BindView(R.id.head_img_rl)
    RelativeLayout mHeadImgRl;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.name_rl)
    RelativeLayout mNameRl;
    @BindView(R.id.mobile_tv)
    TextView mMobileTv;
    @BindView(R.id.mobile_rl)
    RelativeLayout mMobileRl;
    @BindView(R.id.shop_name_tv)
    TextView mShopNameTv;
    @BindView(R.id.shop_name_rl)
    RelativeLayout mShopNameRl;
    @BindView(R.id.shop_address_tv)
    TextView mShopAddressTv;
    @BindView(R.id.shop_address_rl)
    RelativeLayout mShopAddressRl;
    @BindView(R.id.credit_tv)
    TextView mCreditTv;
    @BindView(R.id.credit_rl)
    RelativeLayout mCreditRl;
    @BindView(R.id.logout_btn)
    Button mLogoutBtn;

    /**
     * Values are 2 for nickname, 3 for shop name and 4 for shop address. The input callbacks set
     * it, and both sendHttp4UpdateUserInfo and syncCache read it.
     */
    private int currentType;
    private String currentValue;
    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before binding, because binding looks up every annotated view in
        // it and throws if a required id is missing.
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        isNeedLogin = true;
    }

    @Override
    protected void initData() {
        // Credit gets a unit suffix, so a cached credit of 120 is shown as "120分".
        mNameTv.setText(InfCache.init(this).getNickName());
        mMobileTv.setText(InfCache.init(this).getMobile());
        mCreditTv.setText(InfCache.init(this).getCredit() + "分");
        mShopNameTv.setText(InfCache.init(this).getShopName());
        mShopAddressTv.setText(InfCache.init(this).getShopAddress());

        // Draws the cached head icon cropped to a circle. The default head drawable shows while
        // loading and when loading fails.
        Glide.with(this)
                .load(InfCache.init(this).getHeadIcon())
                .error(R.drawable.common_default_head)
                .placeholder(R.drawable.common_default_head)
                .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                .into(mHeadImgIv);
    }

    @Override
    protected void respSuccess(Object resp, int requestID) {
        // Closes the progress dialog that sendHttp4UpdateUserInfo opened.
        dismissProgressDialog();
        BaseResponse mBaseResponse = (BaseResponse) resp;
        // The cache is written before the event is posted, so a receiver that reads InfCache sees
        // the new value.
        if (mBaseResponse.isSuccess()) {
            ZT.ss("修改成功");
            syncCache();
            EventBus.getDefault().post(new MessageEvent(5));
        } else {
            // When the update is rejected, only the server message is shown, and the cache and
            // labels stay as they were.
            ZT.ss(mBaseResponse.base.resMsg);
        }
    }

    /**
     * 同步缓存
     */
    private void syncCache() {
        // Writes currentValue into the cache field that currentType selects, then refreshes the
        // label from the cache rather than from currentValue. For example, a shop rename sets
        // currentType to 3, so setShopName runs and mShopNameTv shows the stored name. Any other
        // type changes nothing.
        switch (currentType) {
            case 2:
                InfCache.init(mContext).setNickName(currentValue);
                mNameTv.setText(InfCache.init(this).getNickName());
                break;
            case 3:
                InfCache.init(mContext).setShopName(currentValue);
                mShopNameTv.setText(InfCache.init(this).getShopName());
                break;
            case 4:
                InfCache.init(mContext).setShopAddress(currentValue);
                mShopAddressTv.setText(InfCache.init(this).getShopAddress());
                break;
        }
    }


    @Override
    protected void respError(VolleyError error) {

    }

    @Override
    protected String uploadImg() {
        return null;
    }

    @Override
    protected void uploadSuccess(UploadResponse mResponse) {
        // The uploaded originPath becomes the new head icon, and the image is reloaded with the
        // same circle crop and fallbacks that initData uses.
        InfCache.init(mContext).setHeadIcon(mResponse.data.originPath);
        Glide.with(this)
                .load(InfCache.init(this).getHeadIcon())
                .error(R.drawable.common_default_head)
                .placeholder(R.drawable.common_default_head)
                .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                .into(mHeadImgIv);
    }

    @Override
    public String getCls() {
        return "UserInfoActivity";
    }

    @OnClick({R.id.head_img_iv, R.id.name_rl, R.id.shop_name_rl,
            R.id.shop_address_rl, R.id.logout_btn})
    public void onClick(View view) {
        // The head image opens the base class's selection dialog. The three rows each open an edit
        // dialog prefilled from the cache.
        switch (view.getId()) {
            case R.id.head_img_iv:
                showSelectDialog(1);
                break;
            case R.id.name_rl:
                changeName();
                break;
            case R.id.shop_name_rl:
                changeShop();
                break;
            case R.id.shop_address_rl:
                changeAddress();
                break;
            case R.id.logout_btn:
                // Both caches are cleared before the LoginEvent is posted, so anything that reacts
                // to it finds them empty.
                InfCache.init(this).clear();
                CartCache.init(this).clear();
                EventBus.getDefault().post(new LoginEvent(1));
                finish();
                break;

        }
    }

    private void changeName() {
        // The prefill is the cached nickname. Passing false for empty input keeps the dialog from
        // accepting blank text, so currentValue is never empty.
        new MaterialDialog.Builder(this)
                .title("修改用户名")
                .content("数字,字母,和其他字符,最多20位")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input("", InfCache.init(this).getNickName(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The type must be set before the request is built, because
                        // sendHttp4UpdateUserInfo picks the request's argument position from it.
                        currentType = 2;
                        currentValue = input.toString();
                        sendHttp4UpdateUserInfo();
                    }
                }).show();
    }


    private void changeShop() {
        new MaterialDialog.Builder(this)
                .title("修改店铺名称")
                .content("数字,字母,和其他字符,最多20位")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input("", InfCache.init(this).getShopName(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Same flow as changeName, with type 3 so the value goes to the shop-name
                        // position and syncCache updates the shop name.
                        currentType = 3;
                        currentValue = input.toString();
                        sendHttp4UpdateUserInfo();
                    }
                }).show();
    }

    private void changeAddress() {
        new MaterialDialog.Builder(this)
                .title("修改店铺地址")
                .content("数字,字母,和其他字符,最多20位")
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input("", InfCache.init(this).getShopAddress(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Type 4 routes the value to the last request argument and, on success, to
                        // the cached shop address.
                        currentType = 4;
                        currentValue = input.toString();
                        sendHttp4UpdateUserInfo();
                    }
                }).show();
    }


    /**
     * 用户修改资料
     */
    public void sendHttp4UpdateUserInfo() {
        // The progress dialog stays open until respSuccess dismisses it.
        showProgressDialog(getString(R.string.loading_tips));
        UpdateUserInfoRequest mRequest = null;
        // Each type puts currentValue in a different constructor position and fills the other
        // three with empty strings. For example, type 3 builds ("", "", value, "").
        switch (currentType) {
            case 2:
                mRequest = new UpdateUserInfoRequest("", currentValue, "", "");
                break;
            case 3:
                mRequest = new UpdateUserInfoRequest("", "", currentValue, "");
                break;
            case 4:
                mRequest = new UpdateUserInfoRequest("", "", "", currentValue);
                break;
        }

        // The request id is sent back in respSuccess. This activity handles any success response
        // as a profile update and does not check the id.
        VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.UPDATE_USER_INFO, mRequest.toJson(), BaseResponse.class, this, this);
    }
}
