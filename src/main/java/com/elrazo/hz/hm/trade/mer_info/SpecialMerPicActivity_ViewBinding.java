/*
 * Binds six image previews and a next-step button on a photo-upload screen, and sends clicks on
 * the button and on six card views to the activity's onClick. The one-argument constructor
 * searches the activity's window decor view, while the two-argument form accepts any root. The
 * images are stored but get no listener; the listeners sit on the button and on the card views,
 * which the activity does not hold. As a result, onClick receives the card or the button as the
 * clicked view. unbind clears the seven target fields and the seven listeners, and throws if it is
 * called again.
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

public class SpecialMerPicActivity_ViewBinding implements Unbinder {

  /**
   * Becomes null after unbind; that method checks it to reject a second call.
   */
  private SpecialMerPicActivity target;

  /**
   * These seven views exist only so unbind can remove the listeners the constructor set.
   */
  private View btNextView;
  private View cardSpecialMerLicenseView;
  private View cardMerMtView;
  private View cardMerCashierView;
  private View cardMerStoreOneView;
  private View cardMerStoreTwoView;
  private View cardMerHdView;

  @UiThread
  public SpecialMerPicActivity_ViewBinding(SpecialMerPicActivity target) {
    // The decor view covers the whole window, so the content must already be set; if it is called
    // before setContentView, the lookups find nothing and throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialMerPicActivity_ViewBinding(final SpecialMerPicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, and the
    // quoted string labels that error; for example, a missing img_mer_mt reports "field
    // 'imgMerMt'".
    target.imgMerLicense = Utils
        .findRequiredViewAsType(source, R.id.img_special_mer_license, "field 'imgMerLicense'",
            ImageView.class);
    target.imgMerMt = Utils
        .findRequiredViewAsType(source, R.id.img_mer_mt, "field 'imgMerMt'", ImageView.class);
    target.imgMerCashier = Utils
        .findRequiredViewAsType(source, R.id.img_mer_cashier, "field 'imgMerCashier'",
            ImageView.class);
    target.imgMerStoreOne = Utils
        .findRequiredViewAsType(source, R.id.img_mer_store_one, "field 'imgMerStoreOne'",
            ImageView.class);
    target.imgMerStoreTwo = Utils
        .findRequiredViewAsType(source, R.id.img_mer_store_two, "field 'imgMerStoreTwo'",
            ImageView.class);
    target.imgMerHD = Utils
        .findRequiredViewAsType(source, R.id.img_mer_hd, "field 'imgMerHD'", ImageView.class);
    // A single lookup of bt_next_step feeds both the btNext field and its click listener.
    View view = Utils
        .findRequiredView(source, R.id.bt_next_step, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next_step, "field 'btNext'", Button.class);
    btNextView = view;
    // All seven listeners call the same target.onClick and pass the clicked view, and the
    // debouncing base ignores a click made before the previous accepted click's posted reset has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each card is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.card_special_mer_license, "method 'onClick'");
    cardSpecialMerLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mer_mt, "method 'onClick'");
    cardMerMtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mer_cashier, "method 'onClick'");
    cardMerCashierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mer_store_one, "method 'onClick'");
    cardMerStoreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mer_store_two, "method 'onClick'");
    cardMerStoreTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mer_hd, "method 'onClick'");
    cardMerHdView = view;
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
    SpecialMerPicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeat call throws even if a later step fails.
    this.target = null;

    target.imgMerLicense = null;
    target.imgMerMt = null;
    target.imgMerCashier = null;
    target.imgMerStoreOne = null;
    target.imgMerStoreTwo = null;
    target.imgMerHD = null;
    target.btNext = null;

    // Removing the listeners keeps views that outlive the binding from calling into an activity
    // whose fields are now null.
    btNextView.setOnClickListener(null);
    btNextView = null;
    cardSpecialMerLicenseView.setOnClickListener(null);
    cardSpecialMerLicenseView = null;
    cardMerMtView.setOnClickListener(null);
    cardMerMtView = null;
    cardMerCashierView.setOnClickListener(null);
    cardMerCashierView = null;
    cardMerStoreOneView.setOnClickListener(null);
    cardMerStoreOneView = null;
    cardMerStoreTwoView.setOnClickListener(null);
    cardMerStoreTwoView = null;
    cardMerHdView.setOnClickListener(null);
    cardMerHdView = null;
  }
}
