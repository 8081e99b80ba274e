/*
 * Wires the views of SpecialMerFragment's layout into its fields and routes their clicks to its
 * single onClick method. bind looks up each id in the source view, casts it into the matching
 * field, and for four ids attaches a debouncing listener that forwards the tapped view. Two of
 * those ids, the scope row and the location row, get only a listener and no field. unbind nulls
 * the nine fields.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class SpecialMerFragment$$ViewBinder<T extends SpecialMerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is absent,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.et_bus_license, "field 'etLicense'");
    target.etLicense = finder.castView(view, R.id.et_bus_license, "field 'etLicense'");
    view = finder.findRequiredView(source, R.id.tv_validity_date, "field 'tvValidDate' and method 'onClick'");
    target.tvValidDate = finder.castView(view, R.id.tv_validity_date, "field 'tvValidDate'");
    // The tapped view itself is passed on, so onClick tells the four click targets apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_for_long, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb_for_long, "field 'cb'");
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'etStoreName'");
    target.etStoreName = finder.castView(view, R.id.et_store_name, "field 'etStoreName'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_buss_scope, "field 'tvBusScope'");
    target.tvBusScope = finder.castView(view, R.id.tv_buss_scope, "field 'tvBusScope'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scope row is needed only as a click target; the fragment reads the chosen scope from its
    // own field, not from this view.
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
    // Listeners are not removed here; only the references held by the fragment are dropped.
    target.mRg = null;
    target.etLicense = null;
    target.tvValidDate = null;
    target.cb = null;
    target.etStoreName = null;
    target.tvArea = null;
    target.tvBusScope = null;
    target.etAddress = null;
    target.btNext = null;
  }
}
