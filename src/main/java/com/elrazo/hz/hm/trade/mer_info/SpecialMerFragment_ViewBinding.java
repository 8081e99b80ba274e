/*
 * Looks up the widgets of a merchant-details form under a given root view, stores them in the
 * fragment's fields, and sends clicks on four of those views to the fragment's single onClick. The
 * constructor does every lookup at once, so each id must exist under the root or construction
 * fails with an IllegalStateException naming the field or method. unbind reverses this: it clears
 * the fragment's fields, detaches the listeners and may run only once.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrazo.hz.hm.R;

public class SpecialMerFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  private SpecialMerFragment target;

  /**
   * These four views are held only so unbind can detach their click listeners.
   */
  private View tvValidDateView;
  private View btNextView;
  private View rlBussScopeView;
  private View rlChooseLocationView;

  @UiThread
  public SpecialMerFragment_ViewBinding(final SpecialMerFragment target, View source) {
    this.target = target;

    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.etLicense = Utils
        .findRequiredViewAsType(source, R.id.et_bus_license, "field 'etLicense'",
            EditText.class);
    View view;
    // One lookup serves both the field and the click handler, and the message names both uses so a
    // missing id reports each of them.
    view = Utils
        .findRequiredView(source, R.id.tv_validity_date, "field 'tvValidDate' and method 'onClick'");
    target.tvValidDate = Utils
        .castView(view, R.id.tv_validity_date, "field 'tvValidDate'",
            TextView.class);
    tvValidDateView = view;
    // The debouncing listener drops a click that arrives before the reset posted by the previous
    // accepted click has run, and that flag is shared by all such listeners, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb_for_long, "field 'cb'", CheckBox.class);
    target.etStoreName = Utils
        .findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'",
            EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'",
        TextView.class);
    target.tvBusScope = Utils
        .findRequiredViewAsType(source, R.id.tv_buss_scope, "field 'tvBusScope'",
            TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'",
        EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both layouts are looked up only for their clicks; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_buss_scope, "method 'onClick'");
    rlBussScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_location, "method 'onClick'");
    rlChooseLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialMerFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRg = null;
    target.etLicense = null;
    target.tvValidDate = null;
    target.cb = null;
    target.etStoreName = null;
    target.tvArea = null;
    target.tvBusScope = null;
    target.etAddress = null;
    target.btNext = null;

    // Detaching the listeners stops a lingering view from calling onClick on a fragment whose
    // fields are now null.
    tvValidDateView.setOnClickListener(null);
    tvValidDateView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    rlBussScopeView.setOnClickListener(null);
    rlBussScopeView = null;
    rlChooseLocationView.setOnClickListener(null);
    rlChooseLocationView = null;
  }
}
