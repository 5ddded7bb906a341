/*
 * Shows a four-page swipeable intro built from inflated layouts, with a row of dot indicators
 * redrawn on every page change. init sets the layout and calls initPageView, which builds the page
 * list, the adapter and the page-change listener, then draws the dots for page 0. The guide is
 * left for TabMainActivity through readyGoThenKill in three ways: tapping the last page's
 * background view, pressing back, or a drag that ends while the last page is shown. curPage and
 * preState are shared state that the listener uses to detect that last case.
 */
package com.belleren.eatcat.activity.guide;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ObdeRex.base.util.ZBitmap;
import com.android.volley.error.VolleyError;
import com.belleren.eatcat.R;
import com.belleren.eatcat.activity.tabmain.TabMainActivity;
import com.belleren.eatcat.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页，滑过最后一页或点击最后一页后进入主页
 */
public class GuideActivity extends BaseActivity {

	private ViewPager mPager;// 滑动页面
	private List<View> listViews; // 引导页面列表
	/**
	 * Written on every onPageScrolled call and read only when a drag ends, so it holds the page at
	 * the left edge of the most recent scroll.
	 */
	private int curPage;// 当前滑动到具体哪个页面了
	/**
	 * Needed because the exit check looks for the change from dragging to idle, which a single
	 * state value cannot show.
	 */
	private int preState;// 前一次滑动状态
	private LayoutInflater mInflater;
	private MyPagerAdapter adapter;
	private LinearLayout tipLayout;


	@Override
	protected void init( Bundle savedInstanceState ) {
		setContentView( R.layout.activity_guide );
		tipLayout = (LinearLayout) findViewById( R.id.cursor_layout );
		initPageView();
	}

	@Override
	protected void initData() {
	}

	private void initPageView() {
		mInflater = getLayoutInflater();
		listViews = new ArrayList< >();
		// The order of these inflates fixes the page indices; MyPagerAdapter reaches into pages 0
		// to 3 by index and expects a particular view id in each, so reordering or dropping a
		// layout breaks its constructor.
		listViews.add( mInflater.inflate( R.layout.guide_index_one, null ) );
		listViews.add( mInflater.inflate( R.layout.guide_index_two, null ) );
		listViews.add( mInflater.inflate( R.layout.guide_index_three, null ) );
		listViews.add( mInflater.inflate( R.layout.guide_index_four, null ) );

		adapter = new MyPagerAdapter( listViews );
		mPager = (ViewPager) findViewById( R.id.page );
		mPager.setAdapter( adapter );
		mPager.setOnPageChangeListener( new MyOnPageChangeListener() );
		mPager.setCurrentItem( 0 );
		// Draws the initial dots directly so they appear before any page-change callback runs.
		showTips( 0, listViews.size() );

	}

	// 用于显示引导页底部的小圆点
	private void showTips( int curr, int size ) {
		// Rebuilds every dot on each call instead of toggling one; for example showTips(2, 4)
		// clears the layout and adds four ImageViews, the third using the focused drawable. The 10
		// margins are raw pixels.
		tipLayout.removeAllViews();
		for ( int i = 0 ; i < size ; i++ ) {
			ImageView imageView = new ImageView( mContext );
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
			params.setMargins( 10, 0, 10, 0 );
			imageView.setLayoutParams( params );
			imageView.setImageResource( i == curr ? R.drawable.ic_page_indicator_focused : R.drawable.ic_page_indicator );
			tipLayout.addView( imageView );
		}
	}

	/**
	 * Attached only to the last page's background view in getViewClickListener.
	 */
	View.OnClickListener goIndexListener = new View.OnClickListener() {
		@Override
		public void onClick( View v ) {
			readyGoThenKill( TabMainActivity.class, null);
		}
	};


	/**
	 * Back neither steps to the previous page nor stays in the guide; it exits to the main tabs
	 * just as finishing the guide does.
	 */
	@Override
	public void onBackPressed() {
		readyGoThenKill( TabMainActivity.class, null );
	}


	/**
	 * Serves a fixed list of prebuilt views, so a page removed by destroyItem is the same view
	 * object that instantiateItem adds again later.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public View v1;
		public View v2;
		public View v3;
		public List<View> mListViews;

		public MyPagerAdapter( List<View> mListViews ) {
			this.mListViews = mListViews;
			// Needs at least four views, each containing the id looked up here, or get or
			// findViewById fails; each page's background comes from ZBitmap.handleBigImg with the
			// application context.
			this.mListViews.get( 0 )
			               .findViewById( R.id.guide_index )
			               .setBackgroundDrawable( ZBitmap.handleBigImg( GuideActivity.this.getApplicationContext(), R.drawable.guide_index ) );

			this.mListViews.get( 1 )
			               .findViewById( R.id.guide_two )
			               .setBackgroundDrawable( ZBitmap.handleBigImg( GuideActivity.this.getApplicationContext(), R.drawable.guide_two ) );
			this.mListViews.get( 2 )
			               .findViewById( R.id.guide_three )
			               .setBackgroundDrawable( ZBitmap.handleBigImg( GuideActivity.this.getApplicationContext(), R.drawable.guide_three ) );
			this.mListViews.get( 3 )
			               .findViewById( R.id.guide_four_re )
			               .setBackgroundDrawable( ZBitmap.handleBigImg( GuideActivity.this.getApplicationContext(), R.drawable.guide_four ) );
			getViewClickListener( mListViews );
		}

		public void getViewClickListener( List< View > listview ) {
			// The click target is the same guide_four_re view that received the last page's
			// background.
			View v4 = listview.get( 3 ).findViewById( R.id.guide_four_re );
			v4.setOnClickListener( goIndexListener );
		}

		@Override
		public void destroyItem( View container, int position, Object object ) {
			( (ViewPager) container ).removeView( mListViews.get( position ) );
		}

		@Override
		public void finishUpdate( View container ) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem( View container, int position ) {
			( (ViewPager) container ).addView( mListViews.get( position ), 0 );
			return mListViews.get( position );
		}

		@Override
		public boolean isViewFromObject( View view, Object object ) {
			return view == object;
		}

		@Override
		public void restoreState( Parcelable state, ClassLoader loader ) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager stores no adapter state; pages are always the views
			// built in initPageView.
			return null;
		}

		@Override
		public void startUpdate( View container ) {
		}

	}


	@Override
	protected void onDestroy() {
		// Drops the activity's references to the pager, views, adapter and inflater before the
		// base class tears down.
		mPager = null;
		listViews = null;
		mInflater = null;
		adapter = null;
		tipLayout = null;

		super.onDestroy();
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected( int position ) {
			showTips( position, listViews.size() );
		}

		@Override
		public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
			// With four pages, over-dragging past the end leaves position at 3, while dragging
			// back toward page 2 makes it 2 as soon as the scroll moves.
			curPage = position;
		}

		@Override
		public void onPageScrollStateChanged( int state ) {
			// This fires when a user drag ends; an over-drag on the last page (index 3 with four
			// pages) then leaves the guide.
			if ( preState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_IDLE ) {
				// Example: on page 3 of 4 the user drags past the end, the pager cannot move,
				// state goes straight from dragging to idle and curPage 3 equals 4 - 1, so the
				// guide closes. A release that settles passes through the settling state first, so
				// preState is no longer dragging when idle arrives and nothing happens.
				if ( curPage == mPager.getAdapter()
				                      .getCount() - 1 ) {
					readyGoThenKill( TabMainActivity.class, null );
				}
			}
			// Updated after the check so the test compares the new state with the previous one.
			preState = state;
		}
	}


	@Override
	public String getCls() {
		return "GuideActivity";
	}

	@Override
    protected void respSuccess(Object resp, int requestID) {

    }

    @Override
    protected void respError(VolleyError error) {

    }

}
