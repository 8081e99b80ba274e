/*
 * Binds the success screen's bt_to_index view to RegisterSuccActivity.onClick through a debouncing
 * listener; no fields are bound, so unbind has nothing to clear.
 */
package com.elrazo.hz.hm.acct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class RegisterSuccActivity$$ViewBinder<T extends RegisterSuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so a layout without this id fails at bind time.
    view = finder.findRequiredView(source, R.id.bt_to_index, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
