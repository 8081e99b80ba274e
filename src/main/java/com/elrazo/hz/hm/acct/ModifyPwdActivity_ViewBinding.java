/*
 * Binds the change-password screen's three password inputs and confirm button to fields of a
 * ModifyPwdActivity. The confirm button gets a debouncing listener that calls the activity's
 * onClick with no arguments, since it is the only clickable view here. unbind clears the four
 * fields and the listener once; calling it again throws.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private ModifyPwdActivity target;

  /**
   * Kept so unbind can remove the confirm button's listener.
   */
  private View btConfirmView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming etOldPwd if the id is absent or not an EditText.
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_new_pwd_again, "field 'etNewPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_modify_pwd_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_modify_pwd_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No view is passed, so onClick cannot learn which view was tapped.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwdAgain = null;
    target.btConfirm = null;

    // Removes the listener so the view no longer refers to the activity.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
