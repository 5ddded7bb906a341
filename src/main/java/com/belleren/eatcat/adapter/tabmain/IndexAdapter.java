/*
 * Builds the category tabs and pages of a view pager: one tab per HomeCategory, labelled with its
 * name, and one HotGoodsFragment per category. Every page gets the same ad list plus the id of its
 * own category. The pager asks getCount, getViewForTab and getFragmentForPage by position.
 */
package com.belleren.eatcat.adapter.tabmain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ObdeRex.base.viewPagerIndicator.indicator.IndicatorViewPager;
import com.belleren.eatcat.EatcatApplication;
import com.belleren.eatcat.R;
import com.belleren.eatcat.bean.AdBean;
import com.belleren.eatcat.bean.HomeCategory;
import com.belleren.eatcat.fragment.tabmain.HotGoodsFragment;

import java.io.Serializable;
import java.util.List;

public class IndexAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	/**
	 * Holds one entry per tab; its size is the page count and its order is the tab order.
	 */
	private List<HomeCategory> mCategoryList;
	private List<AdBean> mAdList;

	public IndexAdapter(FragmentManager fragmentManager, List<HomeCategory> categoryList, List<AdBean> adList) {
		super(fragmentManager);
		mAdList = adList;
		mCategoryList = categoryList;
	}

	@Override
	public int getCount() {
		return mCategoryList.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		TextView textView = (TextView) convertView;
		// A recycled tab view is reused and only its text is reset; a new one is inflated from
		// tab_top_view only when none is given.
		if (textView == null) {
			textView = (TextView) LayoutInflater.from(EatcatApplication.get()).inflate(R.layout.tab_top_view, container, false);
		}
		textView.setText(mCategoryList.get(position).categoryName);
		return textView;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		// Fields are set directly on a new fragment and kept in its arguments too, from which a
		// fragment that the platform rebuilds reads them back.
		HotGoodsFragment mGoodsFragment = new HotGoodsFragment();
		mGoodsFragment.adList = mAdList;
		mGoodsFragment.cid = mCategoryList.get(position).categoryId;
		Bundle args = new Bundle();
		// The cast needs the ad list passed to the constructor to be a Serializable list, as
		// ArrayList is.
		args.putSerializable("adList", (Serializable) mAdList);
		args.putString("cid", mGoodsFragment.cid);
		mGoodsFragment.setArguments(args);
		return mGoodsFragment;
	}
}
