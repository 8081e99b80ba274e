/*
 * Binds a text label that shows the merchant type and makes a row clickable, forwarding each click
 * to the activity's onClick. unbind nulls the label and removes the listener, and it throws if
 * called a second time.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrazo.hz.hm.R;

public class UploadMerInfoActivity_ViewBinding implements Unbinder {

  private UploadMerInfoActivity target;

  private View rlChooseMerTypeView;

  @UiThread
  public UploadMerInfoActivity_ViewBinding(UploadMerInfoActivity target) {
    // Looks in the window's decor view, so the layout must already be set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadMerInfoActivity_ViewBinding(final UploadMerInfoActivity target, View source) {
    this.target = target;

    target.tvMerType = Utils
        .findRequiredViewAsType(source, R.id.tv_mer_type, "field 'tvMerType'", TextView.class);
    // The row is found only for its click listener and is kept here so unbind can remove that
    // listener.
    View view = Utils.findRequiredView(source, R.id.rl_choose_mer_type, "method 'onClick'");
    rlChooseMerTypeView = view;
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
    UploadMerInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMerType = null;

    // Removing the listener stops a retained row from calling into the cleared activity.
    rlChooseMerTypeView.setOnClickListener(null);
    rlChooseMerTypeView = null;
  }
}
