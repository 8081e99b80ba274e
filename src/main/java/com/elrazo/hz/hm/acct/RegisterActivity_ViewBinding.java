/*
 * Binds the sign-up screen's four text inputs and five clickable views for a RegisterActivity.
 * Each clickable gets a debouncing listener that calls the activity's onViewClick with the tapped
 * view, so that one method must branch on the view's id. Only the verify-code text and the
 * register button are also stored as activity fields; the agreement, privacy-policy and call views
 * are found just to attach listeners. unbind nulls the six stored fields, detaches all five
 * listeners and may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * Each of these five references exists only so unbind can detach its listener.
   */
  private View tvVerifyCodeView;
  private View btRegisterView;
  private View tvUserAgreementView;
  private View tvPrivacyPolicyView;
  private View tvMakeCallView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing or the view has the
    // wrong class.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", DeleteEditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_register_invite_code, "field 'etInviteCode'", EditText.class);
    // One lookup serves as both the stored field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_register_verify_code, "field 'tvVerifyCode' and method 'onViewClick'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_register_verify_code, "field 'tvVerifyCode'", TextView.class);
    tvVerifyCodeView = view;
    // Debouncing drops a tap arriving before the main thread has re-enabled clicks after the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_confirm, "field 'btRegister' and method 'onViewClick'");
    target.btRegister = Utils.castView(view, R.id.bt_register_confirm, "field 'btRegister'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Click-only view: nothing is assigned on the activity, so only this binding keeps it.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClick'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClick'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_call, "method 'onViewClick'");
    tvMakeCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call rather than reaching the null listener references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six views the constructor assigned to the activity are nulled here.
    target.etPhone = null;
    target.etRegisterCode = null;
    target.etRegisterPwd = null;
    target.etInviteCode = null;
    target.tvVerifyCode = null;
    target.btRegister = null;

    // Clearing every listener removes each view's reference back to the activity.
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    tvMakeCallView.setOnClickListener(null);
    tvMakeCallView = null;
  }
}
