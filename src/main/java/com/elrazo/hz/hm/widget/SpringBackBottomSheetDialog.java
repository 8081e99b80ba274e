/*
 * A bottom sheet dialog that can refuse short drags to close: after addSpringBackDisLimit, onStart
 * records the sheet's top and installs a callback that, when the sheet reaches the hidden state,
 * expands it again if it moved down less than the limit and dismisses the dialog otherwise. With
 * the default -1 no callback is installed and the normal behaviour stays.
 */
package com.elrazo.hz.hm.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

/**
 * 底部弹框：下拉不足限制的距离时弹回，超过才关闭；限制为 -1 时不限制。
 */
public class SpringBackBottomSheetDialog extends BottomSheetDialog {

    private int springBackDisLimit = -1;

    public SpringBackBottomSheetDialog(Context context) {
        super(context);
    }

    /**
     * Must be called before the dialog starts, since the limit is read in onStart.
     */
    public void addSpringBackDisLimit(int limit) {
        this.springBackDisLimit = limit;
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        if (sheet == null || springBackDisLimit < 0) {
            return;
        }
        // Read once per start as the resting position, e.g. top 400, limit 300 and a hidden top of
        // 600 give a 200 drag, so the sheet springs back.
        final int top = sheet.getTop();
        BottomSheetBehavior.from(sheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN && bottomSheet.getTop() - top < springBackDisLimit) {
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }
}
