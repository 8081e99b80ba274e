/*
 * Binds the total-income text, the yesterday-income text and the list into the target's fields by
 * id, and throws if any id is missing. unbind sets the same three fields back to null. No click
 * handlers are attached.
 */
package com.elrazo.hz.hm.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class IncomeListDetailActivity$$ViewBinder<T extends IncomeListDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTotalIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_income, "field 'tvTotalIncome'"), R.id.tv_total_income, "field 'tvTotalIncome'");
    target.tvYesIncome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_yesterday_income, "field 'tvYesIncome'"), R.id.tv_yesterday_income, "field 'tvYesIncome'");
    target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'mRv'"), R.id.rv_list, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.tvTotalIncome = null;
    target.tvYesIncome = null;
    target.mRv = null;
  }
}
