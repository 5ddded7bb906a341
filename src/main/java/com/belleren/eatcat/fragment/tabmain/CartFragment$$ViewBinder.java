/*
 * Wires CartFragment's views and handlers through ButterKnife: bind creates an InnerUnbinder,
 * whose constructor looks up each view in source, stores it in the fragment's fields and attaches
 * click, item-click and long-click listeners that call back into the fragment. The unbinder keeps
 * its own references to the views that carry listeners so that unbind can detach them after the
 * fragment's fields are nulled. bind must come before unbind, and unbind may run once per binding.
 */
package com.belleren.eatcat.fragment.tabmain;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.belleren.eatcat.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call makes a new InnerUnbinder, so each binding has its own view references and its own
    // unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CartFragment> implements Unbinder {
    protected T target;

    /**
     * These three views are kept here, apart from the target's fields, because unbind needs them
     * to remove listeners after the target fields are set to null.
     */
    private View confimBtnView;

    private View emptyTvView;

    private View goodsLvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description text only feeds the error message when the view is missing;
      // findRequiredView fails instead of returning null.
      view = finder.findRequiredView(source, R.id.confim_btn, "field 'mConfimBtn' and method 'goConfimOrder'");
      target.mConfimBtn = finder.castView(view, R.id.confim_btn, "field 'mConfimBtn'");
      confimBtnView = view;
      // The debouncing listener drops a second click that arrives before the first has finished,
      // so one tap opens one confirm-order screen.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goConfimOrder();
        }
      });
      view = finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv' and method 'goShooping'");
      target.mEmptyTv = finder.castView(view, R.id.empty_tv, "field 'mEmptyTv'");
      emptyTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goShooping();
        }
      });
      target.mPriceTotal = finder.findRequiredViewAsType(source, R.id.price_total, "field 'mPriceTotal'", TextView.class);
      // One list view is stored once and gets both the item-click handler, which opens the spec
      // sheet, and the long-click handler, which asks to delete the item.
      view = finder.findRequiredView(source, R.id.goods_lv, "field 'mGoodsLv', method 'showGuige', and method 'delGoodsItem'");
      target.mGoodsLv = finder.castView(view, R.id.goods_lv, "field 'mGoodsLv'");
      goodsLvView = view;
      ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.showGuige(p2);
        }
      });
      ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // The boolean from delGoodsItem is returned as-is; true marks the long press as
          // consumed.
          return target.delGoodsItem(p2);
        }
      });
      target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
      target.mBottomsheet = finder.findRequiredViewAsType(source, R.id.bottomsheet, "field 'mBottomsheet'", BottomSheetLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind on the same binding throws, because target was set to null at the end of
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mConfimBtn = null;
      target.mEmptyTv = null;
      target.mPriceTotal = null;
      target.mGoodsLv = null;
      target.mBottomLayout = null;
      target.mBottomsheet = null;

      // Listeners are removed before the references are dropped, so the views stop calling into
      // the fragment.
      confimBtnView.setOnClickListener(null);
      confimBtnView = null;
      emptyTvView.setOnClickListener(null);
      emptyTvView = null;
      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      ((AdapterView<?>) goodsLvView).setOnItemLongClickListener(null);
      goodsLvView = null;

      this.target = null;
    }
  }
}
