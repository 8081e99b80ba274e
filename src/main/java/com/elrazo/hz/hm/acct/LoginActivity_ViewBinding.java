/*
 * Binds the login screen's two text inputs and login button to fields of a LoginActivity and
 * forwards taps on three views to its onClick. Only the login button is both stored and clickable.
 * The register and forgot-password views are looked up just to attach listeners, so onClick must
 * tell all three apart by the view it receives. unbind clears the stored fields and all three
 * listeners, and fails if called twice.
 */
package com.elrazo.hz.hm.acct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.widget.DeleteEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * These three references exist only so unbind can remove each listener.
   */
  private View btLoginView;
  private View btLoginRegisterView;
  private View tvLoginForgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the lookup root for the no-root constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etAccount'", DeleteEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", EditText.class);
    // Throws if this id is missing, since the view is required.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Click-only: no field on the activity is set, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.bt_login_register, "method 'onClick'");
    btLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onClick'");
    tvLoginForgetPwdView = view;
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
    LoginActivity target = this.target;
    // Blocks a second unbind instead of touching already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;
    target.btLogin = null;

    // Detaching each listener breaks the link from the view back to the activity.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    btLoginRegisterView.setOnClickListener(null);
    btLoginRegisterView = null;
    tvLoginForgetPwdView.setOnClickListener(null);
    tvLoginForgetPwdView = null;
  }
}
