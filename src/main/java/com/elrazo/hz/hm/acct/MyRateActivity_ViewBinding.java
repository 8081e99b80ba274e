/*
 * Binds the single RecyclerView of a MyRateActivity layout to the activity's mRv field and clears
 * it again on unbind. No listeners are attached. Calling unbind a second time throws.
 */
package com.elrazo.hz.hm.acct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrazo.hz.hm.R;

public class MyRateActivity_ViewBinding implements Unbinder {
  private MyRateActivity target;

  @UiThread
  public MyRateActivity_ViewBinding(MyRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRateActivity_ViewBinding(MyRateActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_my_rate, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRateActivity target = this.target;
    // Repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

  }
}
