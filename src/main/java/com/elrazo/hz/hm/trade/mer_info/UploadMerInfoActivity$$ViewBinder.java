/*
 * Binds UploadMerInfoActivity's views: bind sets tvMerType from its id and sends debounced taps on
 * the merchant-type row to the activity's onClick; unbind clears tvMerType.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class UploadMerInfoActivity$$ViewBinder<T extends UploadMerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvMerType = finder.castView(finder.findRequiredView(source, R.id.tv_mer_type, "field 'tvMerType'"), R.id.tv_mer_type, "field 'tvMerType'");
    // The row is needed only for its listener, so it gets no field.
    view = finder.findRequiredView(source, R.id.rl_choose_mer_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMerType = null;
  }
}
