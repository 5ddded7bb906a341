/*
 * Connects ConfimOrderActivity's view fields and two of its handlers to views found in the given
 * source, and undoes that on unbind. bind returns an InnerUnbinder whose constructor looks up each
 * required view by id, stores it in the target's fields, and wires the confirm button to onClick
 * and the goods list's item clicks to showGuige. The two views that get listeners are also kept in
 * fields so unbind can detach them. unbind clears every target field and may run only once.
 */
package com.belleren.eatcat.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.view.InScrollListView;

public class ConfimOrderActivity$$ViewBinder<T extends ConfimOrderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ConfimOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View view2131624036;

    private View view2131624042;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is missing, and the description string names the field
      // and method in that error.
      view = finder.findRequiredView(source, R.id.confim_btn, "field 'mConfimBtn' and method 'onClick'");
      target.mConfimBtn = finder.castView(view, R.id.confim_btn, "field 'mConfimBtn'");
      view2131624036 = view;
      // DebouncingOnClickListener filters rapid repeat clicks before doClick reaches onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
      target.mPriceTotal = finder.findRequiredViewAsType(source, R.id.price_total, "field 'mPriceTotal'", TextView.class);
      target.mBottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
      target.mOrderUser = finder.findRequiredViewAsType(source, R.id.order_user, "field 'mOrderUser'", TextView.class);
      target.mOrderPhone = finder.findRequiredViewAsType(source, R.id.order_phone, "field 'mOrderPhone'", TextView.class);
      target.mOrderAddress = finder.findRequiredViewAsType(source, R.id.order_address, "field 'mOrderAddress'", TextView.class);
      view = finder.findRequiredView(source, R.id.goods_lv, "field 'mGoodsLv' and method 'showGuige'");
      target.mGoodsLv = finder.castView(view, R.id.goods_lv, "field 'mGoodsLv'");
      view2131624042 = view;
      ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          // p2 is the clicked row position, passed as showGuige's index into goodsList; the row id
          // p3 is ignored.
          target.showGuige(p2);
        }
      });
      target.mBottomsheet = finder.findRequiredViewAsType(source, R.id.bottomsheet, "field 'mBottomsheet'", BottomSheetLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target is cleared at the end of the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mConfimBtn = null;
      target.mPriceTotal = null;
      target.mBottomLayout = null;
      target.mOrderUser = null;
      target.mOrderPhone = null;
      target.mOrderAddress = null;
      target.mGoodsLv = null;
      target.mBottomsheet = null;

      // The listeners are removed before the views are dropped so those views no longer reach the
      // target.
      view2131624036.setOnClickListener(null);
      view2131624036 = null;
      ((AdapterView<?>) view2131624042).setOnItemClickListener(null);
      view2131624042 = null;

      this.target = null;
    }
  }
}
