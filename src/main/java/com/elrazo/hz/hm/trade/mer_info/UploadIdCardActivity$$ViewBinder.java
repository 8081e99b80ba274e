/*
 * Wires UploadIdCardActivity to its layout: bind fills imgCardF, imgCardB and btNext from their
 * ids and gives the next button plus the front and back cards debouncing click listeners that all
 * forward to the single onClick, which tells them apart by view id. unbind nulls the three fields;
 * the card views were never stored, so there is nothing of theirs to clear.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class UploadIdCardActivity$$ViewBinder<T extends UploadIdCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.imgCardF = finder.castView(finder.findRequiredView(source, R.id.img_card_font, "field 'imgCardF'"), R.id.img_card_font, "field 'imgCardF'");
    target.imgCardB = finder.castView(finder.findRequiredView(source, R.id.img_card_back, "field 'imgCardB'"), R.id.img_card_back, "field 'imgCardB'");
    // The same view serves both the btNext field and a click listener, so it is found once and
    // reused for both.
    view = finder.findRequiredView(source, R.id.bt_upload_id_card_next, "field 'btNext' and method 'onClick'");
    target.btNext = finder.castView(view, R.id.bt_upload_id_card_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Front and back cards are looked up only for their listeners, so no cast or field is
    // involved.
    view = finder.findRequiredView(source, R.id.card_front, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgCardF = null;
    target.imgCardB = null;
    target.btNext = null;
  }
}
