/*
 * Wires the views of IndexFragment's layout into its fields and its click handler. bind looks up
 * each id in source through finder. It stores the message icon, the banner and the two amount text
 * views on target. It routes clicks from the message, scan, QR code, receive-money, apply-QR and
 * today-collect views to target.onClick. unbind clears only the four fields, so the listeners stay
 * on the views.
 */
package com.elrazo.hz.hm.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.widget.recycler_banner.BannerLayout;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent. A layout missing
    // any of these ids therefore stops binding at that view instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_index_msg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = finder.castView(view, R.id.img_index_msg, "field 'imgMsg'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // re-enabled clicks. This check runs before onClick's own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerBanner = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recyclerBanner'"), R.id.recycler, "field 'recyclerBanner'");
    target.tvCollectAmount = finder.castView(finder.findRequiredView(source, R.id.tv_index_collect_amount, "field 'tvCollectAmount'"), R.id.tv_index_collect_amount, "field 'tvCollectAmount'");
    target.tvCollectNumber = finder.castView(finder.findRequiredView(source, R.id.tv_index_collect_number, "field 'tvCollectNumber'"), R.id.tv_index_collect_number, "field 'tvCollectNumber'");
    // The view variable is reused from here on; these five views only get listeners, and no field
    // keeps them after bind.
    view = finder.findRequiredView(source, R.id.img_index_scan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_index_qr_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_receive_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_index_apply_qr_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_today_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgMsg = null;
    target.recyclerBanner = null;
    target.tvCollectAmount = null;
    target.tvCollectNumber = null;
  }
}
