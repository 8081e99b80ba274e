/*
 * Connects UploadHandheldActivity to its layout: bind looks up each required view by id, casts it
 * into the btNext and imgHandHeld fields, and sends taps on the next button and the hand-held card
 * to the activity's onClick through debouncing listeners. unbind nulls both fields.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class UploadHandheldActivity$$ViewBinder<T extends UploadHandheldActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field and method in the error raised when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_next_step, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgHandHeld = finder.castView(finder.findRequiredView(source, R.id.img_hand_held, "field 'imgHandHeld'"), R.id.img_hand_held, "field 'imgHandHeld'");
    // The card is needed only for its listener, so it gets no cast or field.
    view = finder.findRequiredView(source, R.id.card_hand_held, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btNext = null;
    target.imgHandHeld = null;
  }
}
