/*
 * Binds a next-step button and one image on a single-photo upload screen, and forwards clicks on
 * the button and on a card view to the activity's onClick. All lookups happen in the constructor
 * and fail with IllegalStateException when an id is missing. unbind undoes them, and it can do so
 * once.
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

public class UploadHandheldActivity_ViewBinding implements Unbinder {

  private UploadHandheldActivity target;

  private View btNextView;
  private View cardHandHeldView;

  @UiThread
  public UploadHandheldActivity_ViewBinding(UploadHandheldActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadHandheldActivity_ViewBinding(final UploadHandheldActivity target, View source) {
    this.target = target;

    View view = Utils
        .findRequiredView(source, R.id.bt_next_step, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next_step, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgHandHeld = Utils
        .findRequiredViewAsType(source, R.id.img_hand_held, "field 'imgHandHeld'",
            ImageView.class);
    // Only the card gets a listener and imgHandHeld gets none, so onClick sees the card as the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.card_hand_held, "method 'onClick'");
    cardHandHeldView = view;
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
    UploadHandheldActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btNext = null;
    target.imgHandHeld = null;

    // The listeners are removed so these views cannot call onClick after the activity's fields are
    // nulled.
    btNextView.setOnClickListener(null);
    btNextView = null;
    cardHandHeldView.setOnClickListener(null);
    cardHandHeldView = null;
  }
}
