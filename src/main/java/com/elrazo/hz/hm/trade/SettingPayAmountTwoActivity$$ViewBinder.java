/*
 * Wires the amount screen's views after its layout is in place. It looks up the amount field, the
 * note field and the confirm button by id and assigns them to the target's fields. Confirm taps go
 * to the target's onClick. unbind clears the three fields so the activity no longer holds the
 * views.
 */
package com.elrazo.hz.hm.trade;

import com.elrazo.hz.hm.R;

public class SettingPayAmountTwoActivity$$ViewBinder<T extends com.elrazo.hz.hm.trade.SettingPayAmountTwoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.etInputAmount = finder.castView((android.view.View) finder.findRequiredView(source, R.id.et_input_amount, "field 'etInputAmount'"), R.id.et_input_amount, "field 'etInputAmount'");
        target.etNote = finder.castView((android.view.View) finder.findRequiredView(source, R.id.et_note, "field 'etNote'"), R.id.et_note, "field 'etNote'");
        android.view.View view;
        // One lookup serves both the field and the click listener, so the failure text names both
        // if the id is missing from the layout.
        view = (android.view.View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        // The debouncing listener filters rapid repeated taps, so a double tap on confirm is not
        // passed on twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View view
            ) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etInputAmount = null;
        target.etNote = null;
        target.btConfirm = null;
    }
}
