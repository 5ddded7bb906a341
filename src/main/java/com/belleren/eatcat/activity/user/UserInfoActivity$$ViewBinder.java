/*
 * Binds UserInfoActivity's annotated view fields to views found by id in the source, and sends
 * clicks on five of them (head image, name row, shop-name row, shop-address row, logout button) to
 * the activity's onClick. bind hands all the work to an InnerUnbinder, whose constructor does
 * every lookup at once. The unbinder keeps its own references to the five clickable views, because
 * unbind nulls the activity's fields first and then still needs those views to detach their
 * listeners. unbind works once; after that the target is null and a second call throws.
 */
package com.belleren.eatcat.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belleren.eatcat.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  /**
   * Binding is eager. When this returns, every field is set, or a required view was missing and an
   * exception was thrown.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    /**
     * These five references exist only so unbind can remove the click listeners after the matching
     * target fields have been nulled.
     */
    private View headImgIvView;

    private View nameRlView;

    private View shopNameRlView;

    private View shopAddressRlView;

    private View logoutBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and the method. The lookup puts it in the error it
      // raises when the id is absent from the source.
      view = finder.findRequiredView(source, R.id.head_img_iv, "field 'mHeadImgIv' and method 'onClick'");
      target.mHeadImgIv = finder.castView(view, R.id.head_img_iv, "field 'mHeadImgIv'");
      headImgIvView = view;
      // The debouncing listener turns rapid repeated taps into a single onClick call, so one tap
      // cannot open two dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views with no click handler are only looked up and type-checked, so they need no stored
      // reference for unbind.
      target.mHeadImgRl = finder.findRequiredViewAsType(source, R.id.head_img_rl, "field 'mHeadImgRl'", RelativeLayout.class);
      target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.name_rl, "field 'mNameRl' and method 'onClick'");
      target.mNameRl = finder.castView(view, R.id.name_rl, "field 'mNameRl'");
      nameRlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mMobileTv = finder.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mMobileTv'", TextView.class);
      target.mMobileRl = finder.findRequiredViewAsType(source, R.id.mobile_rl, "field 'mMobileRl'", RelativeLayout.class);
      target.mShopNameTv = finder.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'mShopNameTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.shop_name_rl, "field 'mShopNameRl' and method 'onClick'");
      target.mShopNameRl = finder.castView(view, R.id.shop_name_rl, "field 'mShopNameRl'");
      shopNameRlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mShopAddressTv = finder.findRequiredViewAsType(source, R.id.shop_address_tv, "field 'mShopAddressTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.shop_address_rl, "field 'mShopAddressRl' and method 'onClick'");
      target.mShopAddressRl = finder.castView(view, R.id.shop_address_rl, "field 'mShopAddressRl'");
      shopAddressRlView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mCreditTv = finder.findRequiredViewAsType(source, R.id.credit_tv, "field 'mCreditTv'", TextView.class);
      target.mCreditRl = finder.findRequiredViewAsType(source, R.id.credit_rl, "field 'mCreditRl'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.logout_btn, "field 'mLogoutBtn' and method 'onClick'");
      target.mLogoutBtn = finder.castView(view, R.id.logout_btn, "field 'mLogoutBtn'");
      logoutBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      // The local copy lets a null target mark an unbinder that has already been used.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHeadImgIv = null;
      target.mHeadImgRl = null;
      target.mNameTv = null;
      target.mNameRl = null;
      target.mMobileTv = null;
      target.mMobileRl = null;
      target.mShopNameTv = null;
      target.mShopNameRl = null;
      target.mShopAddressTv = null;
      target.mShopAddressRl = null;
      target.mCreditTv = null;
      target.mCreditRl = null;
      target.mLogoutBtn = null;

      // The target fields are already null at this point, so the listeners are detached through
      // the references kept by the constructor.
      headImgIvView.setOnClickListener(null);
      headImgIvView = null;
      nameRlView.setOnClickListener(null);
      nameRlView = null;
      shopNameRlView.setOnClickListener(null);
      shopNameRlView = null;
      shopAddressRlView.setOnClickListener(null);
      shopAddressRlView = null;
      logoutBtnView.setOnClickListener(null);
      logoutBtnView = null;

      // Clearing the target makes any later unbind call fail the check above.
      this.target = null;
    }
  }
}
