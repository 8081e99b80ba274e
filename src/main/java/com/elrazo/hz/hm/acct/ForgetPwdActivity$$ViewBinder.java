/*
 * Connects ForgetPwdActivity's annotated fields and its click handler to the views in its layout.
 * bind looks up each view by id with findRequiredView, casts it into the matching field, and gives
 * the verify-code text and the confirm button debouncing listeners that both forward to the
 * activity's onClick. That method then tells them apart by view id. unbind clears the six view
 * fields.
 */
package com.elrazo.hz.hm.acct;

import android.view.View;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.elrazo.hz.hm.acct.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name as its message if the layout has no view
    // with this id, so renaming an id in the layout breaks binding at runtime.
    view = finder.findRequiredView(source, R.id.et_forget_pwd_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_forget_pwd_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_forget_pwd_register_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_forget_pwd_register_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_again, "field 'etPwdAgain'");
    target.etPwdAgain = finder.castView(view, R.id.et_pwd_again, "field 'etPwdAgain'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd_verify_code, "field 'tvVerifyCode' and method 'onClick'");
    target.tvVerifyCode = finder.castView(view, R.id.tv_forget_pwd_verify_code, "field 'tvVerifyCode'");
    // The debouncing listener ignores a second click that comes right after the first, which keeps
    // a double tap from sending two code requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_forget_pwd_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_forget_pwd_confirm, "field 'btConfirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's references to the views; the click listeners set
    // in bind stay on the views.
    target.etAccount = null;
    target.etVerifyCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvVerifyCode = null;
    target.btConfirm = null;
  }
}
