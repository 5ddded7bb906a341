/*
 * Binds FindPwdActivity's input fields and buttons to their views by id. Taps on the password
 * toggle, the get-code label and the submit button all go to the target's single onClick method,
 * which tells them apart by view id. Each clickable view is kept in its own field so unbind can
 * remove its listener after the target fields have been set to null. unbind may run only once.
 */
package com.belleren.eatcat.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belleren.eatcat.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindPwdActivity> implements Unbinder {
    protected T target;

    private View pwdStatusIvView;
    private View getCodeView;
    private View refBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mMobileEdt = finder.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mMobileEdt'", EditText.class);
      View view = finder.findRequiredView(source, R.id.pwd_status_iv, "field 'mPwdStatusIv' and method 'onClick'");
      target.mPwdStatusIv = finder.castView(view, R.id.pwd_status_iv, "field 'mPwdStatusIv'");
      pwdStatusIvView = view;
      // DebouncingOnClickListener ignores further clicks until a re-enable posted on the view has
      // run, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mPwdEdt = finder.findRequiredViewAsType(source, R.id.pwd_edt, "field 'mPwdEdt'", EditText.class);
      // The local view variable is reused for each clickable view, so its field copy must be taken
      // before the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
      target.mGetCode = finder.castView(view, R.id.get_code, "field 'mGetCode'");
      getCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mCodeEdt = finder.findRequiredViewAsType(source, R.id.code_edt, "field 'mCodeEdt'", EditText.class);
      view = finder.findRequiredView(source, R.id.ref_btn, "field 'mRefBtn' and method 'onClick'");
      target.mRefBtn = finder.castView(view, R.id.ref_btn, "field 'mRefBtn'");
      refBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, since target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mMobileEdt = null;
      target.mPwdStatusIv = null;
      target.mPwdEdt = null;
      target.mGetCode = null;
      target.mCodeEdt = null;
      target.mRefBtn = null;

      // Listeners are removed through the saved views because the target's fields were already set
      // to null above.
      pwdStatusIvView.setOnClickListener(null);
      pwdStatusIvView = null;
      getCodeView.setOnClickListener(null);
      getCodeView = null;
      refBtnView.setOnClickListener(null);
      refBtnView = null;

      this.target = null;
    }
  }
}
