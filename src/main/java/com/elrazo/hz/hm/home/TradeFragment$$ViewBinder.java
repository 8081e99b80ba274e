/*
 * Binds TradeFragment's tab strip and pager: list_commonTabLayout becomes commonTabLayout and
 * list_vp becomes mVp. Both are required views, so a layout lacking either fails when bind runs.
 * unbind sets both fields to null; no listeners are attached here.
 */
package com.elrazo.hz.hm.home;

import android.view.View;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class TradeFragment$$ViewBinder<T extends com.elrazo.hz.hm.home.TradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_commonTabLayout, "field 'commonTabLayout'");
    target.commonTabLayout = finder.castView(view, R.id.list_commonTabLayout, "field 'commonTabLayout'");
    view = finder.findRequiredView(source, R.id.list_vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.list_vp, "field 'mVp'");
  }

  @Override
  public void unbind(T target) {
    target.commonTabLayout = null;
    target.mVp = null;
  }
}
