/*
 * Binds the fragment's list, period label and total-amount views into the target's fields, and
 * routes debounced taps on the period label to target.onClick. findRequiredView throws when an id
 * is absent from the layout, so every id here must exist. unbind clears the same three fields, so
 * they are null until the next bind.
 */
package com.elrazo.hz.hm.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class IncomeFragment$$ViewBinder<T extends IncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.layout_rv, "field 'mRv'"), R.id.layout_rv, "field 'mRv'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onClick'");
    target.tvSelectTime = (TextView) finder.castView(view, R.id.tv_select_time, "field 'tvSelectTime'");
    // DebouncingOnClickListener drops a tap that comes too soon after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTotalAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_income_total_amount, "field 'tvTotalAmount'"), R.id.tv_income_total_amount, "field 'tvTotalAmount'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.tvSelectTime = null;
    target.tvTotalAmount = null;
  }
}
