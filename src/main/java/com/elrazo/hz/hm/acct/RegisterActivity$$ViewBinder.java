/*
 * Wires the registration screen's views to fields of a RegisterActivity and routes five clickable
 * views to its single onViewClick method. bind looks up each required view in source, casts it
 * into the matching field, and attaches a debouncing click listener where a method is bound.
 * unbind later clears the five field references.
 */
package com.elrazo.hz.hm.acct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_register_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode'");
    target.etRegisterCode = finder.castView(view, R.id.et_register_code, "field 'etRegisterCode'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    // This view is both a field and a click source, so it is found once and the same reference
    // gets the listener.
    view = finder.findRequiredView(source, R.id.tv_register_verify_code, "field 'tvVerifyCode' and method 'onViewClick'");
    target.tvVerifyCode = finder.castView(view, R.id.tv_register_verify_code, "field 'tvVerifyCode'");
    // The debouncing wrapper filters rapid repeat clicks before passing the view to onViewClick,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register_confirm, "field 'btRegister' and method 'onViewClick'");
    target.btRegister = finder.castView(view, R.id.bt_register_confirm, "field 'btRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three views are bound only for clicks and get no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_make_call, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etRegisterCode = null;
    target.etRegisterPwd = null;
    target.tvVerifyCode = null;
    target.btRegister = null;
  }
}
