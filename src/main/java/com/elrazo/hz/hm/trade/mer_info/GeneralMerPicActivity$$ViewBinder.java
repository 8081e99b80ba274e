/*
 * Binds the views of the merchant photo screen to the target activity and routes their taps to its
 * onClick. bind looks up each view by resource id and casts it into the matching field; a missing
 * view makes bind fail. Four card containers and the next button get a debouncing click listener.
 * unbind clears only the view fields and leaves the listeners on the views.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class GeneralMerPicActivity$$ViewBinder<T extends GeneralMerPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only goes into the error message when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.img_mer_mt, "field 'imgMerMt'");
    target.imgMerMt = finder.castView(view, R.id.img_mer_mt, "field 'imgMerMt'");
    view = finder.findRequiredView(source, R.id.img_mer_cashier, "field 'imgMerCashier'");
    target.imgMerCashier = finder.castView(view, R.id.img_mer_cashier, "field 'imgMerCashier'");
    view = finder.findRequiredView(source, R.id.img_mer_store_one, "field 'imgMerStoreOne'");
    target.imgMerStoreOne = finder.castView(view, R.id.img_mer_store_one, "field 'imgMerStoreOne'");
    view = finder.findRequiredView(source, R.id.img_mer_store_two, "field 'imgMerStoreTwo'");
    target.imgMerStoreTwo = finder.castView(view, R.id.img_mer_store_two, "field 'imgMerStoreTwo'");
    // The same view is both stored in btNext and given a click listener, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next_step, "field 'btNext'");
    // The debouncing wrapper drops a second tap that arrives before the first has been handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The cards are bound only for clicks and no field holds them, which is why unbind does not
    // touch them.
    view = finder.findRequiredView(source, R.id.card_mer_mt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_mer_cashier, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_mer_store_one, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_mer_store_two, "method 'onClick'");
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
    // Nulling the fields drops the activity's references to its views.
    target.imgMerMt = null;
    target.imgMerCashier = null;
    target.imgMerStoreOne = null;
    target.imgMerStoreTwo = null;
    target.btNext = null;
  }
}
