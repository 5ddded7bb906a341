/*
 * Wires GoodsListActivity's views to its fields and handlers. The constructor looks up the pull
 * frame, the list and the two sort labels in the source and assigns them to the target. It also
 * attaches listeners: a row tap calls goGoodsInfo with the row position, and a tap on either label
 * calls sortList with that label. unbind later nulls those fields and detaches the listeners, and
 * it can run only once.
 */
package com.belleren.eatcat.activity.goods;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belleren.eatcat.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GoodsListActivity> implements Unbinder {
    protected T target;

    /**
     * The raw views are kept apart from the target's fields so unbind can still remove their
     * listeners after the fields are nulled.
     */
    private View goodsLvView;

    private View priceTvView;

    private View soldnumTvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mPtrFrame = finder.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
      view = finder.findRequiredView(source, R.id.goods_lv, "field 'mGoodsLv' and method 'goGoodsInfo'");
      target.mGoodsLv = finder.castView(view, R.id.goods_lv, "field 'mGoodsLv'");
      goodsLvView = view;
      ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // p2 is the row position, and goGoodsInfo uses it directly as the adapter index.
          target.goGoodsInfo(p2);
        }
      });
      view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv' and method 'sortList'");
      target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
      priceTvView = view;
      // Both labels share sortList, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sortList(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.soldnum_tv, "field 'mSoldnumTv' and method 'sortList'");
      target.mSoldnumTv = finder.castView(view, R.id.soldnum_tv, "field 'mSoldnumTv'");
      soldnumTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sortList(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPtrFrame = null;
      target.mGoodsLv = null;
      target.mPriceTv = null;
      target.mSoldnumTv = null;

      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      goodsLvView = null;
      priceTvView.setOnClickListener(null);
      priceTvView = null;
      soldnumTvView.setOnClickListener(null);
      soldnumTvView = null;

      // Clearing target last is what marks the bindings as released for the check above.
      this.target = null;
    }
  }
}
