/*
 * Binds the result icon, the status text, tvDs, circularButton2 and the confirm button into the
 * target's fields, and routes debounced confirm taps to target.onClick with the tapped view. Each
 * id is looked up as required, so a missing view throws during bind. unbind clears all five
 * fields.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;
import com.nihaskalam.progressbuttonlibrary.CircularProgressButton;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgStatue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_result_statue, "field 'imgStatue'"), R.id.img_result_statue, "field 'imgStatue'");
    target.tvStatue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_result_statue, "field 'tvStatue'"), R.id.tv_result_statue, "field 'tvStatue'");
    target.tvDs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_result_ds, "field 'tvDs'"), R.id.tv_result_ds, "field 'tvDs'");
    target.circularButton2 = (CircularProgressButton) finder.castView((View) finder.findRequiredView(source, R.id.circularButton2, "field 'circularButton2'"), R.id.circularButton2, "field 'circularButton2'");
    View view;
    // The confirm button is looked up once and used both for the field and for the listener.
    view = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the confirm button itself, passed on to onClick(View).
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgStatue = null;
    target.tvStatue = null;
    target.tvDs = null;
    target.circularButton2 = null;
    target.btConfirm = null;
  }
}
