/*
 * Shows the shopping cart held by CartCache: initData picks between the empty view and the list
 * with its total, and the list's adapter is built once and then refilled from the cache. Tapping
 * an item opens a bottom sheet to change its spec and write it back to the cache; a long press
 * asks to delete it from both the cache and the adapter. EventBus MessageEvents clear or reload
 * the cart from outside, and the empty text posts a TabEvent. The cache is the source the adapter
 * is refilled from, so each change writes the cache first and then refreshes the list and total.
 */
package com.belleren.eatcat.fragment.tabmain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.error.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.order.ConfimOrderActivity;
import com.belleren.eatcat.adapter.order.CartListAdapter;
import com.belleren.eatcat.adapter.order.ChangeGuige4CartAdapter;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.common.base.BaseFragment;
import com.belleren.eatcat.common.cache.CartCache;
import com.belleren.eatcat.common.view.InScrollListView;
import com.belleren.eatcat.event.MessageEvent;
import com.belleren.eatcat.event.TabEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class CartFragment extends BaseFragment {

	@BindView(R.id.confim_btn)
	Button mConfimBtn;
	@BindView(R.id.empty_tv)
	TextView mEmptyTv;
	@BindView(R.id.price_total)
	TextView mPriceTotal;
	@BindView(R.id.goods_lv)
	ListView mGoodsLv;
	@BindView(R.id.bottom_layout)
	RelativeLayout mBottomLayout;
	@BindView(R.id.bottomsheet)
	BottomSheetLayout mBottomsheet;

	/**
	 * Created on the first non-empty load and reused afterwards; it stays null while the cart has
	 * never held items.
	 */
	CartListAdapter mAdapter;
	/**
	 * Saved by delGoodsItem so the dialog's confirm action can remove the same row from the
	 * adapter.
	 */
	int selectionPostion;

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_cart);
		// Views are bound before registering with EventBus, so an event handler that touches views
		// finds them set.
		ButterKnife.bind(this, getContentView());
		EventBus.getDefault().register(this);
	}

	@Override
	protected void respSuccess(Object obj, int type) {

	}

	@Override
	protected void respError(VolleyError volleyError) {

	}

	@Override
	protected void initData() {
		// Called again by the type-3 event, so each call must set the visibility of all three
		// views from the cache's current state.
		if (CartCache.init(mActivity).getCart().isEmpty()) {
			mEmptyTv.setVisibility(View.VISIBLE);
			mBottomLayout.setVisibility(View.GONE);
			mGoodsLv.setVisibility(View.GONE);
		} else {
			mBottomLayout.setVisibility(View.VISIBLE);
			mGoodsLv.setVisibility(View.VISIBLE);
			mEmptyTv.setVisibility(View.GONE);
			initGoods();
			getAllSum();
		}
	}

	@Override
	public String getCls() {
		return null;
	}

	@Subscribe
	public void onEvent(MessageEvent mEvent) {
		if (mEvent.type == 4) {//  清空购物车
			CartCache.init(mActivity).clear();
			// mAdapter stays null until the cart was non-empty once.
			if (mAdapter != null) {
				mAdapter.getAdapter().destroyList();
				mAdapter.notifyDataSetChanged();
			}
			mEmptyTv.setVisibility(View.VISIBLE);
			mBottomLayout.setVisibility(View.GONE);
			mGoodsLv.setVisibility(View.GONE);
		} else if (mEvent.type == 3) {
			initData();
		}
	}


	/**
	 * A reused adapter is emptied and refilled from the cache instead of replaced, so the ListView
	 * keeps the same adapter.
	 */
	private void initGoods() {
		if (mAdapter == null) {
			mAdapter = new CartListAdapter(getApplicationContext(),
					CartCache.init(mActivity).getCart());
			mGoodsLv.setAdapter(mAdapter);
		} else {
			mAdapter.getAdapter().destroyList();
			mAdapter.getAdapter().setList(CartCache.init(mActivity).getCart());
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Kept in a field so the sheet's confirm button writes back the item the sheet was opened for.
	 */
	GoodsBean currentGoodsBean;

	@OnItemClick(R.id.goods_lv)
	public void showGuige(int position) {
		// 切换规格
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_cart_guige, mBottomsheet, false);
		TextView mGoodsName = (TextView) view.findViewById(R.id.goods_name);
		InScrollListView mGuigeLv = (InScrollListView) view.findViewById(R.id.guige_lv);

		// The row position indexes straight into the cache's list, which relies on the adapter
		// showing the cart in cache order.
		currentGoodsBean = CartCache.init(mActivity).getCart().get(position);
		mGoodsName.setText(currentGoodsBean.goodsName);
		mGuigeLv.setAdapter(new ChangeGuige4CartAdapter(getApplicationContext(), currentGoodsBean.specItems));
		view.findViewById(R.id.confim_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 更新购物车
				CartCache.init(mActivity).updateCart(currentGoodsBean);
				// The list and total are rebuilt from the cache only after updateCart, so they
				// show the changed spec.
				initGoods();
				getAllSum();
				mBottomsheet.dismissSheet();
			}
		});
		mBottomsheet.showWithSheetView(view);
	}

	/**
	 * Sums getCartTotal over the cached cart; for two items totalling 12.5 and 7 the label reads
	 * "合计:￥19.5", and a whole sum such as 20 prints as "20.0" because a double is concatenated.
	 */
	private void getAllSum() {
		List<GoodsBean> list = CartCache.init(mActivity).getCart();
		double priceTotal = 0;
		for (GoodsBean mGoodsBean : list) {
			priceTotal += mGoodsBean.getCartTotal();
		}
		mPriceTotal.setText("合计:￥" + priceTotal);
	}


	@OnClick(R.id.confim_btn)
	public void goConfimOrder() {
		//  跳转到确认订单
		readyGo(ConfimOrderActivity.class);
	}

	@OnClick(R.id.empty_tv)
	public void goShooping() {
		EventBus.getDefault().post(new TabEvent(1));
	}

	@OnItemLongClick(R.id.goods_lv)
	public boolean delGoodsItem(int position) {
		selectionPostion = position;
		// The item is read from the adapter, while showGuige reads from the cache; both use the
		// same row position.
		GoodsBean mGoodsBean = mAdapter.getItem(position);
		showDialogs(mGoodsBean.goodsId);
		// Returning true consumes the long press.
		return true;
	}

	/**
	 * On confirm, the item is removed from the cache by id and from the adapter by the saved row
	 * position, then the view shows either the empty state or a recomputed total.
	 */
	public void showDialogs(final String targetId) {
		new MaterialDialog.Builder(mActivity).content("确定删除该商品么?").positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
				CartCache.init(mActivity).delCart(targetId);
				mAdapter.getAdapter().delData(selectionPostion);
				mAdapter.notifyDataSetChanged();
				if (mAdapter.getAdapter().getList().isEmpty()) {
					mEmptyTv.setVisibility(View.VISIBLE);
					mBottomLayout.setVisibility(View.GONE);
					mGoodsLv.setVisibility(View.GONE);
				} else {
					getAllSum();
				}
			}
		}).show();
	}

}
