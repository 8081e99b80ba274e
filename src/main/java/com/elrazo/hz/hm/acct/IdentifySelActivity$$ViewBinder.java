/*
 * Hooks IdentifySelActivity's onClick to the NFC and normal cards in its layout through debouncing
 * listeners. Missing ids make findRequiredView fail. No fields are bound, so unbind has nothing to
 * clear.
 */
package com.elrazo.hz.hm.acct;

import android.view.View;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class IdentifySelActivity$$ViewBinder<T extends com.elrazo.hz.hm.acct.IdentifySelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv_nfc, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both cards share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cv_normal, "method 'onClick'");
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
  }
}
