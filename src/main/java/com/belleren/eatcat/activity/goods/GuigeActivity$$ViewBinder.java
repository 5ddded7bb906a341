/*
 * Wires GuigeActivity's views to its fields. The constructor finds the confirm button, the total
 * and price labels, the goods image and name, the spec list and the scroll view in the source and
 * assigns them to the target. The button's debounced click calls onClick. unbind nulls all seven
 * fields and detaches the button listener, and it can run only once.
 */
package com.belleren.eatcat.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belleren.eatcat.R;
import com.belleren.eatcat.common.view.InScrollListView;

public class GuigeActivity$$ViewBinder<T extends GuigeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuigeActivity> implements Unbinder {
    protected T target;

    /**
     * Only the button is kept here, because it is the only view given a listener that unbind must
     * remove.
     */
    private View confimBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the quoted field description if the layout lacks this id.
      view = finder.findRequiredView(source, R.id.confim_btn, "field 'mConfimBtn' and method 'onClick'");
      target.mConfimBtn = finder.castView(view, R.id.confim_btn, "field 'mConfimBtn'");
      confimBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.mGuigeTotal = finder.findRequiredViewAsType(source, R.id.guige_total, "field 'mGuigeTotal'", TextView.class);
      target.mGoodsImg = finder.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
      target.mGoodsName = finder.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
      target.mGoodsPrice = finder.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
      // The spec list is cast to InScrollListView, so the layout must use that class for guige_lv.
      target.mGuigeLv = finder.findRequiredViewAsType(source, R.id.guige_lv, "field 'mGuigeLv'", InScrollListView.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws because target was nulled the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mConfimBtn = null;
      target.mGuigeTotal = null;
      target.mGoodsImg = null;
      target.mGoodsName = null;
      target.mGoodsPrice = null;
      target.mGuigeLv = null;
      target.mScrollView = null;

      confimBtnView.setOnClickListener(null);
      confimBtnView = null;

      // Clearing target last is what the check above uses to detect a repeat call.
      this.target = null;
    }
  }
}
