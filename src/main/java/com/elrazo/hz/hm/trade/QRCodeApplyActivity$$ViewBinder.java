/*
 * Connects the two card option views of QRCodeApplyActivity to its onClick through debouncing
 * listeners. Neither view is stored in a field.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class QRCodeApplyActivity$$ViewBinder<T extends com.elrazo.hz.hm.trade.QRCodeApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl_ec_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_real_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * bind stores no fields, so there is nothing to release here.
   */
  @Override public void unbind(T target) {
  }
}
