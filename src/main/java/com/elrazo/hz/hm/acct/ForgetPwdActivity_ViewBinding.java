/*
 * Binds the password-reset screen's views to fields of a ForgetPwdActivity and forwards its taps
 * to that activity, using Butter Knife. The constructor finds four text inputs and two clickable
 * views under one root view and stores each in the activity. The two clickables also get
 * debouncing listeners that both call the activity's onClick with the tapped view. unbind undoes
 * all of this exactly once, so it must run after construction and never twice.
 */
package com.elrazo.hz.hm.acct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.widget.DeleteEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null here means the bindings are already
   * cleared.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can detach the listener attached in the constructor.
   */
  private View tvVerifyCodeView;
  private View btConfirmView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Looks views up from the window's decor view, so every id must exist in the activity's
    // current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_account, "field 'etAccount'", DeleteEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_register_code, "field 'etVerifyCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_verify_code, "field 'tvVerifyCode' and method 'onClick'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_forget_pwd_verify_code, "field 'tvVerifyCode'", TextView.class);
    tvVerifyCodeView = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before the main thread has
    // re-enabled clicks after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_forget_pwd_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etVerifyCode = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvVerifyCode = null;
    target.btConfirm = null;

    // Clearing the listener drops the anonymous class's reference to the activity held by the
    // view.
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
