/*
 * Binds the front and back image views and a next button on an ID-card upload screen. Clicks on
 * the button and on two card views go to the activity's single onClick, which receives the clicked
 * View. The one-argument constructor searches the window decor view. unbind clears the fields and
 * listeners, and it can do so only once.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrazo.hz.hm.R;

public class UploadIdCardActivity_ViewBinding implements Unbinder {

  private UploadIdCardActivity target;

  private View btNextView;
  private View cardFrontView;
  private View cardBackView;

  @UiThread
  public UploadIdCardActivity_ViewBinding(UploadIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdCardActivity_ViewBinding(final UploadIdCardActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException labelled "field 'imgCardF'" if the id is missing or its view is
    // not an ImageView.
    target.imgCardF = Utils
        .findRequiredViewAsType(source, R.id.img_card_font, "field 'imgCardF'", ImageView.class);
    target.imgCardB = Utils
        .findRequiredViewAsType(source, R.id.img_card_back, "field 'imgCardB'", ImageView.class);
    // The concatenation only splits the message across lines; any error reads "field 'btNext' and
    // method 'onClick'".
    View view = Utils
        .findRequiredView(source, R.id.bt_upload_id_card_next, "field 'btNext' and method "
            + "'onClick'");
    // castView checks that the view already found is a Button, and reuses the id in its error
    // message.
    target.btNext = Utils.castView(view, R.id.bt_upload_id_card_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The front and back cards get listeners but no field in the activity; these references exist
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.card_front, "method 'onClick'");
    cardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_back, "method 'onClick'");
    cardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIdCardActivity target = this.target;
    // A repeat call finds the target already null and fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgCardF = null;
    target.imgCardB = null;
    target.btNext = null;

    // Detaching the listeners keeps the retained views from reaching an activity whose fields were
    // just cleared.
    btNextView.setOnClickListener(null);
    btNextView = null;
    cardFrontView.setOnClickListener(null);
    cardFrontView = null;
    cardBackView.setOnClickListener(null);
    cardBackView = null;
  }
}
