/*
 * Connects MineFragment's layout to its fields and its click handler. bind stores the
 * today-amount, user-name and phone-number text views and the verify-label image on target. It
 * sends clicks from the setting, rate, bank, certification, about-us and services views to
 * target.onClick. unbind nulls the four fields but leaves the listeners on the views.
 */
package com.elrazo.hz.hm.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView call fails with the quoted field description if the id is absent or the view
    // is not of the field's type, so binding stops at the first mismatch.
    target.tvTodayTradeAmount = finder.castView(finder.findRequiredView(source, R.id.tv_today_amount, "field 'tvTodayTradeAmount'"), R.id.tv_today_amount, "field 'tvTodayTradeAmount'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvPhoneNum = finder.castView(finder.findRequiredView(source, R.id.tv_mine_phone_num, "field 'tvPhoneNum'"), R.id.tv_mine_phone_num, "field 'tvPhoneNum'");
    target.imgVerifyLabel = finder.castView(finder.findRequiredView(source, R.id.img_verify_label, "field 'imgVerifyLabel'"), R.id.img_verify_label, "field 'imgVerifyLabel'");
    // The six clickable views get listeners only; none is stored on target, and the shared view
    // variable is overwritten each time.
    view = finder.findRequiredView(source, R.id.img_mine_setting, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click until the main thread has re-enabled
    // clicks, ahead of onClick's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_my_rate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_bank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_certification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_services, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTodayTradeAmount = null;
    target.tvUserName = null;
    target.tvPhoneNum = null;
    target.imgVerifyLabel = null;
  }
}
