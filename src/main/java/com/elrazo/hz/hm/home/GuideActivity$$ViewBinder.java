/*
 * Binds GuideActivity: stores the ViewPager vp_guide in mVp and makes tv_jump_over call onClick.
 * Both views are required, and a missing one raises an error naming the quoted field or method.
 */
package com.elrazo.hz.hm.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp_guide, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.tv_jump_over, "method 'onClick'");
    // Debouncing ignores a repeat click that follows right after the first, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mVp = null;
  }
}
