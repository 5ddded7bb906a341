/*
 * Shows the profile tab for the cached user. refresh reads login state, avatar and nickname from
 * InfCache and shows either the profile and order entries or the login entry. It runs once from
 * initData and again on every LoginEvent and on a MessageEvent of type 5. One click listener
 * switches on the view id to open the user info, order list or login screen.
 */
package com.belleren.eatcat.fragment.tabmain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.order.OrderListActivity;
import com.belleren.eatcat.activity.user.LoginActivity;
import com.belleren.eatcat.activity.user.UserInfoActivity;
import com.belleren.eatcat.common.base.BaseFragment;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.event.LoginEvent;
import com.belleren.eatcat.event.MessageEvent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心：登录后显示头像、昵称和个人资料、订单入口；未登录时显示登录入口
 */
public class MyFragment extends BaseFragment {

    private ImageView mHeadIv;
    private TextView mNameTv;
    private TextView mInfoTv;
    private TextView mOrderTv;
    private TextView mLoginTv;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my);
        mHeadIv = (ImageView) findViewById(R.id.my_head_iv);
        mNameTv = (TextView) findViewById(R.id.my_name_tv);
        mInfoTv = (TextView) findViewById(R.id.my_info_tv);
        mOrderTv = (TextView) findViewById(R.id.my_order_tv);
        mLoginTv = (TextView) findViewById(R.id.my_login_tv);
        // Shared by the three entries; a click from any other view id matches no case and does
        // nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.my_info_tv:
                        readyGo(UserInfoActivity.class);
                        break;
                    case R.id.my_order_tv:
                        readyGo(OrderListActivity.class);
                        break;
                    case R.id.my_login_tv:
                        readyGo(LoginActivity.class);
                        break;
                }
            }
        };
        mInfoTv.setOnClickListener(listener);
        mOrderTv.setOnClickListener(listener);
        mLoginTv.setOnClickListener(listener);
        // Login, logout and profile changes refresh this page.
        registerEvent();
    }

    @Override
    protected void initData() {
        refresh();
    }

    /**
     * Shows the cached user when logged in, otherwise only the login entry.
     */
    private void refresh() {
        // InfCache.init is called for each read, so every refresh sees the values stored at that
        // moment.
        if (InfCache.init(mActivity).isLogin()) {
            // The default head shows while loading and on failure, and the loaded avatar is
            // cropped to a circle.
            Glide.with(mActivity)
                    .load(InfCache.init(mActivity).getHeadIcon())
                    .error(R.drawable.common_default_head)
                    .placeholder(R.drawable.common_default_head)
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                    .into(mHeadIv);
            mNameTv.setText(InfCache.init(mActivity).getNickName());
            mInfoTv.setVisibility(View.VISIBLE);
            mOrderTv.setVisibility(View.VISIBLE);
            mLoginTv.setVisibility(View.GONE);
        } else {
            // Cancels any pending avatar load for this view, so an image that finishes after
            // logout cannot replace the default head.
            Glide.clear(mHeadIv);
            mHeadIv.setImageResource(R.drawable.common_default_head);
            mNameTv.setText("未登录");
            mInfoTv.setVisibility(View.GONE);
            mOrderTv.setVisibility(View.GONE);
            mLoginTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event's fields are not read; refresh takes everything from the cache, which must already
     * hold the new state when the event is posted.
     */
    @Subscribe
    public void onEvent(LoginEvent mEvent) {
        refresh();
    }

    /**
     * Type 5: the profile was changed.
     */
    @Subscribe
    public void onEvent(MessageEvent mEvent) {
        // Other message types leave the page as it is.
        if (mEvent.type == 5) {
            refresh();
        }
    }

    /**
     * Nothing to handle, as this fragment starts no request.
     */
    @Override
    protected void respSuccess(Object obj, int requestID) {
    }

    @Override
    protected void respError(VolleyError volleyError) {
    }

    @Override
    public String getCls() {
        return "MyFragment";
    }
}
