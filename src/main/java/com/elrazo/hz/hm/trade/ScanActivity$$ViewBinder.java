/*
 * Stores the flash icon in ScanActivity's imgFlash field and routes clicks on it and on the album
 * icon to onClick through debouncing listeners. unbind nulls imgFlash.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class ScanActivity$$ViewBinder<T extends com.elrazo.hz.hm.trade.ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_flash, "field 'imgFlash' and method 'onClick'");
    target.imgFlash = finder.castView(view, R.id.img_flash, "field 'imgFlash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The album icon is only given a listener and is never stored in a field.
    view = finder.findRequiredView(source, R.id.img_album, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgFlash = null;
  }
}
