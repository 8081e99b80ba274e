/*
 * Binds the identity form's name and ID inputs, location text and next button to the target
 * activity. It also routes taps on the next button and the location row to its onClick through
 * debouncing listeners. unbind clears the four fields but leaves the listeners attached.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class ProcessIdentifyActivity$$ViewBinder<T extends ProcessIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_fill_person_info_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_fill_person_info_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_fill_person_info_id, "field 'etIdNum'");
    target.etIdNum = finder.castView(view, R.id.et_fill_person_info_id, "field 'etIdNum'");
    view = finder.findRequiredView(source, R.id.tv_fill_person_info_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_fill_person_info_location, "field 'tvLocation'");
    // The next button is both stored in a field and wired for clicks, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.bt_fill_person_info_next_step, "field 'btNextStep' and method 'onClick'");
    target.btNextStep = finder.castView(view, R.id.bt_fill_person_info_next_step, "field 'btNextStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The location row has no field; it is bound only so its taps reach onClick.
    view = finder.findRequiredView(source, R.id.rl_choose_location, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; rl_choose_location was never stored.
    target.etName = null;
    target.etIdNum = null;
    target.tvLocation = null;
    target.btNextStep = null;
  }
}
