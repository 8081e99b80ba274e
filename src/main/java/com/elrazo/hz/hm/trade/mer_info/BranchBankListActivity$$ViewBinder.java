/*
 * Binds the list view at rv_list to mRv and the swipe layout at swp to swp on a
 * BranchBankListActivity. bind must run before the activity uses either field. unbind sets both
 * fields back to null, so neither view is reached through the activity after unbinding.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class BranchBankListActivity$$ViewBinder<T extends BranchBankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRv'");
    target.mRv = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.swp, "field 'swp'");
    target.swp = (SwipeRefreshLayout) finder.castView(view, R.id.swp, "field 'swp'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.swp = null;
  }
}
