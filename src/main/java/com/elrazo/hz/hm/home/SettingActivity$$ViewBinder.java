/*
 * Wires SettingActivity's views. bind stores the broadcast switch in mSwitch and sends clicks on
 * the modify-password row and the logout button to the activity's onClick, and unbind clears the
 * switch field. Each lookup is required, so a layout missing any of these ids fails when bind
 * runs.
 */
package com.elrazo.hz.hm.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class SettingActivity$$ViewBinder<T extends com.elrazo.hz.hm.home.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_broadcast, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.switch_broadcast, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.id.rl_setting_modify_pwd, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two screens
    // or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_setting_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners set in bind stay on their views.
    target.mSwitch = null;
  }
}
