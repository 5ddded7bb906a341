/*
 * Connects OrderInfoActivity's view fields to the views in its content and routes taps on the
 * goods list to showGuige. bind creates an InnerUnbinder, and its constructor does every lookup at
 * once, each by id through the Finder. The same object later undoes these bindings in unbind, so
 * the returned Unbinder must be kept for as long as the bindings are needed.
 */
package com.belleren.eatcat.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.view.InScrollListView;

public class OrderInfoActivity$$ViewBinder<T extends OrderInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the item click listener after the target's mGoodsLv field has
     * been set to null.
     */
    private View goodsLvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mPriceTotal = finder.findRequiredViewAsType(source, R.id.price_total, "field 'mPriceTotal'", TextView.class);
      target.mOrderUser = finder.findRequiredViewAsType(source, R.id.order_user, "field 'mOrderUser'", TextView.class);
      target.mOrderPhone = finder.findRequiredViewAsType(source, R.id.order_phone, "field 'mOrderPhone'", TextView.class);
      target.mOrderAddress = finder.findRequiredViewAsType(source, R.id.order_address, "field 'mOrderAddress'", TextView.class);
      // The view is looked up once and serves both the mGoodsLv field and the click listener. The
      // description string names both, so a missing goods_lv view reports the field and the
      // method.
      View view = finder.findRequiredView(source, R.id.goods_lv, "field 'mGoodsLv' and method 'showGuige'");
      target.mGoodsLv = finder.castView(view, R.id.goods_lv, "field 'mGoodsLv'");
      goodsLvView = view;
      ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position p2 is forwarded; showGuige uses it as an index into the goods list.
          target.showGuige(p2);
        }
      });
      target.mBottomsheet = finder.findRequiredViewAsType(source, R.id.bottomsheet, "field 'mBottomsheet'", BottomSheetLayout.class);
      target.mOrderCode = finder.findRequiredViewAsType(source, R.id.order_code, "field 'mOrderCode'", TextView.class);
      target.mOrderDate = finder.findRequiredViewAsType(source, R.id.order_date, "field 'mOrderDate'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPriceTotal = null;
      target.mOrderUser = null;
      target.mOrderPhone = null;
      target.mOrderAddress = null;
      target.mGoodsLv = null;
      target.mBottomsheet = null;
      target.mOrderCode = null;
      target.mOrderDate = null;

      ((AdapterView<?>) goodsLvView).setOnItemClickListener(null);
      goodsLvView = null;

      this.target = null;
    }
  }
}
