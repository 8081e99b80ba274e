/*
 * Binds rv_flow_preview to the target's mRv and sends clicks on bt_flow_confirm to onClick(View)
 * through a debouncing listener. bind must run before mRv is used. unbind clears mRv but leaves
 * the click listener on the button.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class FlowPreviewActivity$$ViewBinder<T extends FlowPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_flow_preview, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv_flow_preview, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.bt_flow_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
  }
}
