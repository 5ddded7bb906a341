package com.belleren.eatcat.fragment.tabmain;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belleren.eatcat.R;
import com.belleren.eatcat.common.view.InScrollGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * ButterKnife binder wiring HotGoodsFragment's views and grid item click by resource id.
 */
public class HotGoodsFragment$$ViewBinder<T extends HotGoodsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the grid view so unbind can remove its item listener.
   */
  protected static class InnerUnbinder<T extends HotGoodsFragment> implements Unbinder {
    protected T target;

    private View goodsGvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing from the inflated layout.
      target.mPtrFrame = finder.findRequiredViewAsType(source, R.id.ptr_frame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
      target.mScrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
      target.mConvenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
      View view;
      view = finder.findRequiredView(source, R.id.goods_gv, "field 'goodsGv' and method 'goGoodsInfo'");
      target.goodsGv = finder.castView(view, R.id.goods_gv, "field 'goodsGv'");
      goodsGvView = view;
      ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.goGoodsInfo(p2);
        }
      });
      target.hotTagTv = finder.findRequiredViewAsType(source, R.id.hot_tag_tv, "field 'hotTagTv'", TextView.class);
    }

    /**
     * Nulls view fields and the grid listener so views are not kept after teardown.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPtrFrame = null;
      target.mScrollView = null;
      target.mConvenientBanner = null;
      target.goodsGv = null;
      target.hotTagTv = null;

      ((AdapterView<?>) goodsGvView).setOnItemClickListener(null);
      goodsGvView = null;

      // Clearing target marks this binder as unbound.
      this.target = null;
    }
  }
}
