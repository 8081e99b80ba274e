/*
 * Connects the bt_confirm button of a CreateMerResultActivity to its onClick through a
 * DebouncingOnClickListener, which ignores repeat clicks that come too close together. No fields
 * are bound, so unbind has nothing to clear.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class CreateMerResultActivity$$ViewBinder<T extends CreateMerResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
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
