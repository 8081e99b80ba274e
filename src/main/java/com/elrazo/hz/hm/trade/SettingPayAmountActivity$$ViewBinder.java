/*
 * Stores the amount field and the confirm layout in SettingPayAmountActivity's fields, and binds
 * the confirm click through a debouncing listener. unbind nulls both fields.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class SettingPayAmountActivity$$ViewBinder<T extends com.elrazo.hz.hm.trade.SettingPayAmountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_amount, "field 'etInputAmount'");
    target.etInputAmount = finder.castView(view, R.id.et_input_amount, "field 'etInputAmount'");
    view = finder.findRequiredView(source, R.id.ll_confirm, "field 'llConfirm' and method 'onClick'");
    target.llConfirm = finder.castView(view, R.id.ll_confirm, "field 'llConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no view, so the clicked view passed to doClick is dropped.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etInputAmount = null;
    target.llConfirm = null;
  }
}
