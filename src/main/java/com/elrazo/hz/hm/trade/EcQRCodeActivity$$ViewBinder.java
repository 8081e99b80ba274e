/*
 * Wires the code card screen's views and clicks. bind looks up the code image and the card layout,
 * stores them on the target, and sends taps on the image and on the save button to the target's
 * single onClick(View). Both taps go through debouncing listeners, so quick repeat taps are
 * dropped. unbind clears the two view fields.
 */
package com.elrazo.hz.hm.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrazo.hz.hm.R;

public class EcQRCodeActivity$$ViewBinder<T extends EcQRCodeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so the layout must contain img_qr_code,
        // ll_ec_qr_code and bt_save_pic.
        view = finder.findRequiredView(source, R.id.img_qr_code, "field 'imgQRCode' and method 'onClick'");
        target.imgQRCode = finder.castView(view, R.id.img_qr_code, "field 'imgQRCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llEcQRCode = finder.castView(finder.findRequiredView(source, R.id.ll_ec_qr_code, "field 'llEcQRCode'"), R.id.ll_ec_qr_code, "field 'llEcQRCode'");
        ((View)finder.findRequiredView(source, R.id.bt_save_pic, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The save button is never stored in a field, so there is nothing to clear for it.
        target.imgQRCode = null;
        target.llEcQRCode = null;
    }
}
