/*
 * Attaches a debouncing click listener to the single button of a RegisterSuccActivity layout that
 * calls the activity's no-argument onClick. The activity receives no view fields, so unbind only
 * detaches that listener and drops its own references. A second unbind throws.
 */
package com.elrazo.hz.hm.acct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrazo.hz.hm.R;

public class RegisterSuccActivity_ViewBinding implements Unbinder {
  private RegisterSuccActivity target;

  /**
   * The button is stored only here, since the activity has no field for it.
   */
  private View btToIndexView;

  @UiThread
  public RegisterSuccActivity_ViewBinding(RegisterSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccActivity_ViewBinding(final RegisterSuccActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bt_to_index, "method 'onClick'");
    btToIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // No view is passed; with one clickable, onClick needs no way to tell sources apart.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Detaching the listener frees the activity from the button's reference.
    btToIndexView.setOnClickListener(null);
    btToIndexView = null;
  }
}
