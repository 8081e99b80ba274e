/*
 * Binds QRCodeActivity's three views by id into the activity's fields and sends clicks on the QR
 * image, the set/clear amount text and the apply button to its single onClick through debouncing
 * listeners. bind looks up each view once and casts it into its field. unbind nulls the same three
 * fields so the activity no longer holds its views.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class QRCodeActivity$$ViewBinder<T extends com.elrazo.hz.hm.trade.QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_setting_pay_amount, "field 'imgQRCode' and method 'onClick'");
    target.imgQRCode = finder.castView(view, R.id.img_setting_pay_amount, "field 'imgQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_amount, "field 'tvPayAmount'");
    target.tvPayAmount = finder.castView(view, R.id.tv_pay_amount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.tv_setting_pay_amount, "field 'tvSettingAmount' and method 'onClick'");
    target.tvSettingAmount = finder.castView(view, R.id.tv_setting_pay_amount, "field 'tvSettingAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The apply button is looked up only to attach its click listener. No field stores it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgQRCode = null;
    target.tvPayAmount = null;
    target.tvSettingAmount = null;
  }
}
