/*
 * Shows one goods category: a rotating ad banner at the top and a paged grid of goods below,
 * inside a pull frame that refreshes on pull-down and loads the next page on pull-up. init reads
 * adList and cid, sets up the banner and the pull frame, then requests page curPageNo. The
 * response handler sets the pull mode from the page count, clears the grid when page 1 comes back,
 * and appends the rows. curPageNo is shared state: pulls move it before a request and a failed
 * request steps it back, and the request reads it.
 */
package com.belleren.eatcat.fragment.tabmain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ObdeRex.base.util.ListUtils;
import com.ObdeRex.base.util.StringUtils;
import com.ObdeRex.base.widget.ZT;
import com.android.volley.error.VolleyError;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.goods.GoodsInfoActivity;
import com.belleren.eatcat.adapter.tabmain.HotGoodsAdapter;
import com.belleren.eatcat.bean.AdBean;
import com.belleren.eatcat.bean.GoodsBean4Category;
import com.belleren.eatcat.common.base.BaseFragment;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.belleren.eatcat.common.view.InScrollGridView;
import com.belleren.eatcat.http.VolleyUtil;
import com.belleren.eatcat.http.request.GoodsList4CategoryRequest;
import com.belleren.eatcat.http.response.GoodsList4CategoryResponse;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HotGoodsFragment extends BaseFragment {

	@BindView(R.id.ptr_frame)
	PtrClassicFrameLayout mPtrFrame;
	@BindView(R.id.scroll_view)
	ScrollView mScrollView;
	@BindView(R.id.convenientBanner)
	ConvenientBanner mConvenientBanner;
	@BindView(R.id.goods_gv)
	InScrollGridView goodsGv;
	@BindView(R.id.hot_tag_tv)
	TextView hotTagTv;

	/**
	 * Set by the creator or, for a rebuilt fragment, read from the arguments in init; an empty cid
	 * means the hot list, which shows the hot tag.
	 */
	public List<AdBean> adList;
	public String cid;

	private GoodsList4CategoryResponse mGoodsList4CategoryResponse;
	private HotGoodsAdapter adapter;
	/**
	 * One-based page to request next; 1 means the grid is replaced rather than appended.
	 */
	private int curPageNo = 1;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_hot_goods);
		ButterKnife.bind(this, getContentView());
		// A fragment rebuilt by the platform has only its arguments.
		if (adList == null && getArguments() != null) {
			adList = (List<AdBean>) getArguments().getSerializable("adList");
			cid = getArguments().getString("cid");
		}
		// initBanner needs adList, so the arguments are read first; the request goes last because
		// its response needs the pull frame and the grid.
		initBanner();
		initPtrFrame();
		sendHttp4GetGoodsList();
	}

	/**
	 * On first use the adapter takes the response rows, which are the same list passed in; later
	 * pages are appended to the existing list.
	 */
	private void setData(List<GoodsBean4Category> list) {
		if (adapter == null) {
			adapter = new HotGoodsAdapter(mActivity, mGoodsList4CategoryResponse.data.rows);
			goodsGv.setAdapter(adapter);
		} else {
			// When the list was emptied by clearData, the adapter is set on the grid again rather
			// than only notified.
			if (isEmpty()) {
				adapter.getAdapter().addDatasToLast(list);
				goodsGv.setAdapter(adapter);
			} else {
				adapter.getAdapter().addDatasToLast(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 初始化下拉刷新控件
	 */
	private void initPtrFrame() {
		goodsGv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Starts with both pull directions; setPTRmode narrows this once the page count is known.
		mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// The page number moves before the request is sent; respError steps it back if
				// loading fails.
				curPageNo++;
				sendHttp4GetGoodsList();
				// The pull indicator is closed as soon as the request is sent, not when the
				// response arrives; the progress dialog covers the wait.
				mPtrFrame.refreshComplete();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				curPageNo = 1;
				sendHttp4GetGoodsList();
				mPtrFrame.refreshComplete();
			}
		});
	}

	//  初始化顶部广告栏
	private void initBanner() {
		// Each ad becomes a LocalImageHolderView page; the two drawables are the normal and
		// focused indicator dots, and pages turn every 5000 ms.
		mConvenientBanner.setPages(
				new CBViewHolderCreator<LocalImageHolderView>() {
					@Override
					public LocalImageHolderView createHolder() {
						return new LocalImageHolderView();
					}
				}, adList)
				.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
				.startTurning(5000);
	}

	@Override
	protected void initData() {

	}

	/**
	 * Pull-up stays on while pages remain: with a total of 3 pages, page 2 keeps BOTH, and page 3
	 * switches to REFRESH only.
	 */
	private void setPTRmode() {
		if (curPageNo < mGoodsList4CategoryResponse.data.totalPage) {
			mPtrFrame.setMode(PtrFrameLayout.Mode.BOTH);
		} else {
			mPtrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
		}
	}

	@Override
	protected boolean clearData() {
		// Only a page-1 response empties the list, so refresh replaces the grid and load-more
		// appends to it.
		if (curPageNo == 1) {
			if (adapter != null) {
				adapter.getAdapter().destroyList();
				adapter.notifyDataSetChanged();
			}
		}
		return true;
	}

	private boolean isEmpty() {
		return adapter == null || adapter.getCount() == 0;
	}

	@Override
	protected void respSuccess(Object obj, int type) {
		dismissProgressDialog();
		mGoodsList4CategoryResponse = (GoodsList4CategoryResponse) obj;
		if (mGoodsList4CategoryResponse.isSuccess()) {
			// Order matters: the mode uses the new page count, clearData must empty the list
			// before setData appends, and rows are only added when the response has any.
			setPTRmode();
			clearData();
			if (!ListUtils.isEmpty(mGoodsList4CategoryResponse.data.rows)) {
				// The hot tag is shown only for the hot list, where cid is empty.
				if(StringUtils.isEmpty(cid)){
					hotTagTv.setVisibility(View.VISIBLE);
				}else{
					hotTagTv.setVisibility(View.GONE);
				}
				setData(mGoodsList4CategoryResponse.data.rows);
			}
		} else {
			ZT.ss(mGoodsList4CategoryResponse.base.resMsg);
		}
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
	}

	@Override
	protected void respError(VolleyError volleyError) {
		// A failed load-more asks for the same page again on the next pull.
		if (curPageNo > 1) {
			curPageNo--;
		}
	}

	@Override
	public String getCls() {
		return null;
	}

	@OnItemClick(R.id.goods_gv)
	public void goGoodsInfo(int position) {
		// The position is looked up in the adapter's list, which holds every page loaded so far.
		GoodsBean4Category mGoodsBean4Category = adapter.getAdapter().getItem(position);
		Bundle mBundle = new Bundle();
		mBundle.putString("goodsId", mGoodsBean4Category.goodsId);
		readyGo(GoodsInfoActivity.class, mBundle);
	}

	public void sendHttp4GetGoodsList() {
		showProgressDialog(getString(R.string.loading_tips));
		// Always requests curPageNo with the current cid; the request id tags this request's response.
		GoodsList4CategoryRequest mRequest = new GoodsList4CategoryRequest(cid, "", 0, curPageNo);
		// The fragment is passed as both callbacks for the response.
		VolleyUtil.getInstance(mActivity).startRequest(ServiceCons.REQUEST_ID.GET_GOODS_LIST_IN_CATEGORY
				, mRequest.toJson(), GoodsList4CategoryResponse.class, this, this);
	}

	/*----------以下是一些内部类-------------*/

	public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<AdBean> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, final AdBean data) {
			// The default image shows while loading and when loading fails.
			Glide.with(context).load(data.adimg).error(R.drawable.common_default_img).placeholder(R.drawable.common_default_img).fitCenter().into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An ad of type "1" opens adcontent as a URI with ACTION_VIEW.
					if ("1".equals(data.adtype)) {
						Uri uri = Uri.parse(data.adcontent);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} else if ("2".equals(data.adtype)) {
					}
				}
			});
		}
	}


}
