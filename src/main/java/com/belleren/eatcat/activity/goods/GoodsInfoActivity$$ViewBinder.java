/*
 * Binds GoodsInfoActivity's annotated fields to views from its layout and routes four views'
 * clicks to its onClick. bind hands everything to InnerUnbinder, whose constructor does the
 * lookups and keeps the four clickable views. unbind nulls the activity's fields, detaches those
 * listeners and drops the target. Because the target is cleared, unbind works once per bind.
 */
package com.belleren.eatcat.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.view.InScrollListView;

public class GoodsInfoActivity$$ViewBinder<T extends GoodsInfoActivity> implements ViewBinder<T> {
  /**
   * All lookups and listener wiring happen in the unbinder's constructor, so the returned object
   * is already fully bound.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoodsInfoActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept here because unbind nulls the activity's fields before it
     * removes their listeners.
     */
    private View view2131624055;

    private View view2131624054;

    private View view2131624049;

    private View view2131624050;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Required lookups throw with the quoted description if the id is missing from source. The
      // typed variants also cast to the given class.
      target.mConvenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
      target.mPriceLayout = finder.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
      target.mGoodsNameTv = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsNameTv'", TextView.class);
      // Clickable views are found untyped first, then cast for the field, so the same View can be
      // stored and given a listener.
      view = finder.findRequiredView(source, R.id.choose_tv, "field 'mChooseTv' and method 'onClick'");
      target.mChooseTv = finder.castView(view, R.id.choose_tv, "field 'mChooseTv'");
      view2131624055 = view;
      // The debouncing listener ignores rapid repeat clicks, so one tap cannot start two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.re_choose_tv, "field 'mReChooseTv' and method 'onClick'");
      target.mReChooseTv = finder.castView(view, R.id.re_choose_tv, "field 'mReChooseTv'");
      view2131624054 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      target.mGuigeLv = finder.findRequiredViewAsType(source, R.id.guige_lv, "field 'mGuigeLv'", InScrollListView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
      view = finder.findRequiredView(source, R.id.buy_now_btn, "field 'mBuyNowBtn' and method 'onClick'");
      target.mBuyNowBtn = finder.castView(view, R.id.buy_now_btn, "field 'mBuyNowBtn'");
      view2131624049 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.add_cart_btn, "field 'mAddCartBtn' and method 'onClick'");
      target.mAddCartBtn = finder.castView(view, R.id.add_cart_btn, "field 'mAddCartBtn'");
      view2131624050 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind, or one after clearing, fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mConvenientBanner = null;
      target.mPriceLayout = null;
      target.mGoodsNameTv = null;
      target.mChooseTv = null;
      target.mReChooseTv = null;
      target.mGuigeLv = null;
      target.mScrollView = null;
      target.mBuyNowBtn = null;
      target.mAddCartBtn = null;

      // Listeners are removed through the stored views, so the views no longer hold references to
      // the activity.
      view2131624055.setOnClickListener(null);
      view2131624055 = null;
      view2131624054.setOnClickListener(null);
      view2131624054 = null;
      view2131624049.setOnClickListener(null);
      view2131624049 = null;
      view2131624050.setOnClickListener(null);
      view2131624050 = null;

      this.target = null;
    }
  }
}
