/*
 * Wires the views of SpecialMerPicActivity's layout into its fields and sends their clicks to its
 * onClick method. bind casts five image views and the next-step button into fields. It attaches
 * debouncing listeners to that button and to five card containers, one around each photo slot. The
 * cards are click targets only and are not stored. unbind nulls the six fields.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class SpecialMerPicActivity$$ViewBinder<T extends SpecialMerPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its error if an id is missing, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.img_special_mer_license, "field 'imgMerLicense'");
    target.imgMerLicense = finder.castView(view, R.id.img_special_mer_license, "field 'imgMerLicense'");
    view = finder.findRequiredView(source, R.id.img_mer_mt, "field 'imgMerMt'");
    target.imgMerMt = finder.castView(view, R.id.img_mer_mt, "field 'imgMerMt'");
    view = finder.findRequiredView(source, R.id.img_mer_cashier, "field 'imgMerCashier'");
    target.imgMerCashier = finder.castView(view, R.id.img_mer_cashier, "field 'imgMerCashier'");
    view = finder.findRequiredView(source, R.id.img_mer_store_one, "field 'imgMerStoreOne'");
    target.imgMerStoreOne = finder.castView(view, R.id.img_mer_store_one, "field 'imgMerStoreOne'");
    view = finder.findRequiredView(source, R.id.img_mer_store_two, "field 'imgMerStoreTwo'");
    target.imgMerStoreTwo = finder.castView(view, R.id.img_mer_store_two, "field 'imgMerStoreTwo'");
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next_step, "field 'btNext'");
    // Each listener passes the tapped view, which lets onClick choose the slot or the action from
    // its id. The debouncing base class drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card, not the image inside it, receives the tap, so a click anywhere on the card opens
    // the picker for that slot.
    view = finder.findRequiredView(source, R.id.card_special_mer_license, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_mer_mt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_mer_cashier, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_mer_store_one, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_mer_store_two, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views; only the activity's references are dropped.
    target.imgMerLicense = null;
    target.imgMerMt = null;
    target.imgMerCashier = null;
    target.imgMerStoreOne = null;
    target.imgMerStoreTwo = null;
    target.btNext = null;
  }
}
