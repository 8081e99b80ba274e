/*
 * Wires AboutUsActivity's version label: bind finds the required tv_app_version view, which fails
 * with the quoted field name if it is absent, then casts and stores it; unbind clears the
 * reference.
 */
package com.elrazo.hz.hm.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrazo.hz.hm.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
  }

  @Override
  public void unbind(T target) {
    target.tvAppVersion = null;
  }
}
