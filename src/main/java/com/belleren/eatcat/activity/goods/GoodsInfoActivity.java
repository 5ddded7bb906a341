/*
 * Product detail screen. It reads a goods id from the launching intent and requests the details
 * over Volley. On success it fills the image banner, name and price ranges. Its four buttons need
 * the loaded data: each either opens GuigeActivity with its own request code, goes to order
 * confirmation, or adds the item to the cart. A bean returned from GuigeActivity replaces the
 * stored one and reveals the spec list.
 */
package com.belleren.eatcat.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ObdeRex.base.util.ListUtils;
import com.ObdeRex.base.util.StringUtils;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.order.ConfimOrderActivity;
import com.belleren.eatcat.adapter.goods.GoodsGuigeAdapter;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.bean.PriceRangeBean;
import com.belleren.eatcat.common.base.BaseActivity;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.common.view.InScrollListView;
import com.belleren.eatcat.common.view.PriceRangeLayout;
import com.belleren.eatcat.event.MessageEvent;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.GoodsDetailRequest;
import com.belleren.eatcat.http.response.GoodsInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsInfoActivity extends BaseActivity {

	/*界面数据绑定*/
	@BindView(R.id.convenientBanner)	ConvenientBanner mConvenientBanner;
	@BindView(R.id.price_layout)	LinearLayout mPriceLayout;
	@BindView(R.id.goods_name)	TextView mGoodsNameTv;
	@BindView(R.id.choose_tv)	TextView mChooseTv;
	@BindView(R.id.re_choose_tv)	TextView mReChooseTv;
	@BindView(R.id.guige_lv)	InScrollListView mGuigeLv;
	@BindView(R.id.scroll_view)	ScrollView mScrollView;
	@BindView(R.id.buy_now_btn)	Button mBuyNowBtn;
	@BindView(R.id.add_cart_btn)	Button mAddCartBtn;

	/**
	 * Null until a response arrives; onClick checks it, and onActivityResult replaces its data.
	 */
	private GoodsInfoResponse mResponse;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_goods_info);
		ButterKnife.bind(this);

		// Initial state shows only the choose prompt; showGuige flips these three views once a
		// spec selection comes back.
		mReChooseTv.setVisibility(View.GONE);
		mGuigeLv.setVisibility(View.GONE);
		mChooseTv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		sendHttp4GetGoodsDetail();
	}


	/**
	 * 请求商品详情
	 */
	public void sendHttp4GetGoodsDetail(){
		// The dialog is dismissed in respSuccess, or right away in the missing-extras branch.
		showProgressDialog(getString(R.string.loading_tips));
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			String goodsId = bundle.getString("goodsId");
			GoodsDetailRequest mRequest = new GoodsDetailRequest(goodsId);
			// The activity is passed as both trailing arguments; the reply is parsed into
			// GoodsInfoResponse and delivered to respSuccess.
			VolleyUtil.getInstance(this).startRequest(ServiceCons.REQUEST_ID.GET_GOODS_DETAIL, mRequest.toJson(), GoodsInfoResponse.class, this, this);
		} else {
			dismissProgressDialog();
			ZT.ss("参数错误");
			// Without extras there is no goods id to load, so the screen closes.
			finish();
		}
	}

	@Override
	protected void respSuccess(Object resp, int requestID) {
		dismissProgressDialog();

		// requestID is not checked, since this screen sends only the one request.
		mResponse = (GoodsInfoResponse) resp;
		if(mResponse.isSuccess()) {
			initBanner();
			mGoodsNameTv.setText(mResponse.data.goodsName);
			initPriceRange();
		} else {
			ZT.ss(mResponse.base.resMsg);
		}

	}

	@Override
	protected void respError(VolleyError error) {

	}

	@Override
	public String getCls() {
		return "GoodsInfoActivity";
	}

	/**
	 * One handler serves all four ids. The guard makes clicks before a successful load do nothing.
	 */
	@OnClick({R.id.buy_now_btn, R.id.add_cart_btn, R.id.re_choose_tv, R.id.choose_tv})
	public void onClick(View view){
		// 商品详情尚未加载
		if (mResponse == null || mResponse.data == null) {
			return;
		}
		Bundle mBundle = new Bundle();
		// Every destination gets the current GoodsBean under "goodsDetail".
		mBundle.putSerializable("goodsDetail", mResponse.data);
		switch (view.getId()) {
			case R.id.buy_now_btn:		//立即购买
				// A zero sumNum routes to spec selection first. Request codes are 11 for choose,
				// 22 for re-choose, 33 for buy and 44 for cart.
				if(mResponse.data.sumNum == 0) {
					ZT.ss("请先选择规格");
					readyGoForResult(GuigeActivity.class, 33, mBundle);
				} else {
					readyGoThenKill(ConfimOrderActivity.class, mBundle);
				}
				break;
			case R.id.add_cart_btn:			//加入购物车
				if(mResponse.data.sumNum == 0) {
					ZT.ss("请先选择规格");
					readyGoForResult(GuigeActivity.class, 44, mBundle);
				} else {
					// The event with code 3 is posted only when addCart returns true.
					if (CartCache.init(this).addCart(mResponse.data)) {
						EventBus.getDefault().post(new MessageEvent(3));
					}
				}
				break;
			case R.id.re_choose_tv:		//重选规格
				readyGoForResult(GuigeActivity.class, 22, mBundle);
				break;
			case R.id.choose_tv:		//选择规格
				readyGoForResult(GuigeActivity.class, 11, mBundle);
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化轮播图
	 */
	private void initBanner() {
		List<String> imgUrls = new ArrayList<>();
		// The URLs come as one comma-separated string. For "a,,b", split gives "a", "" and "b",
		// and entries where StringUtils.isBlank is true are dropped.
		String[] imgs = mResponse.data.goodsImgsUrls.split(",");
		for (String imgUrl : imgs) {
			if(!StringUtils.isBlank(imgUrl)) {
				imgUrls.add(imgUrl);
			}
		}
		//设置图片，圆点指示器
		mConvenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
			@Override
			public LocalImageHolderView createHolder() {
				return new LocalImageHolderView();
			}
		}, imgUrls)
				.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
				.startTurning(5000);
	}

	/**
	 * One ImageView per page, created in createView and filled in UpdateUI. The default image
	 * shows while loading and on error.
	 */
	public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String>{
		private ImageView imageView;
		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, String data) {
			Glide.with(context).load(data)
					.error(R.drawable.common_default_img)
					.placeholder(R.drawable.common_default_img)
					.fitCenter()
					.into(imageView);
		}
	}

	/**
	 * 初始化价格区间
	 */
	private void initPriceRange() {
		if(!ListUtils.isEmpty(mResponse.data.priceRange)) {
			// Zero width with weight 1 splits the row equally, so three ranges each get a third.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			for (PriceRangeBean mBean : mResponse.data.priceRange) {
				PriceRangeLayout prLayout = new PriceRangeLayout(this);
				prLayout.initData(mBean);
				mPriceLayout.addView(prLayout, lp);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
		super.onActivityResult(requestCode, resultCode, mIntent);
		// Any result carrying extras replaces the data, whatever the request or result code;
		// "newGoodsDetail" holds the updated bean.
		if(mIntent != null && mIntent.getExtras() != null) {
			mResponse.data = (GoodsBean) mIntent.getExtras().getSerializable("newGoodsDetail");
			showGuige();
		}
	}

	/**
	 * 显示规格
	 */
	private void showGuige() {
		mGuigeLv.setAdapter(new GoodsGuigeAdapter(getApplicationContext(), mResponse.data.specItems));
		mReChooseTv.setVisibility(View.VISIBLE);
		mGuigeLv.setVisibility(View.VISIBLE);
		mChooseTv.setVisibility(View.GONE);
	}
}
