/*
 * Binds the five form views of a GeneralMerFragment to its fields. Clicks on bt_next,
 * rl_buss_scope and rl_choose_location go to the fragment's single onClick(View), each through its
 * own debouncing listener. The fragment's initViews reads these fields, so bind has to run first.
 * unbind clears the five fields, but the click listeners stay on the views.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class GeneralMerFragment$$ViewBinder<T extends GeneralMerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'etStoreName'");
    target.etStoreName = (EditText) finder.castView(view, R.id.et_store_name, "field 'etStoreName'");
    view = finder.findRequiredView(source, R.id.tv_buss_scope, "field 'tvBusScope'");
    target.tvBusScope = (TextView) finder.castView(view, R.id.tv_buss_scope, "field 'tvBusScope'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvArea'");
    target.tvArea = (TextView) finder.castView(view, R.id.tv_location, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.et_detail_address, "field 'etAddress'");
    // bt_next is both a field and a click target. One lookup therefore fills btNext and also
    // receives the listener, and the description string names both uses.
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = (TextView) finder.castView(view, R.id.bt_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two row containers are looked up only for their clicks and get no field. onClick tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_buss_scope, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etStoreName = null;
    target.tvBusScope = null;
    target.tvArea = null;
    target.etAddress = null;
    target.btNext = null;
  }
}
