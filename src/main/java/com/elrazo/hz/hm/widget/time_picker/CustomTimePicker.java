/*
 * Wraps a pickerview TimePickerView as a bottom-anchored dialog that uses a custom layout with
 * finish and cancel buttons. Every setting is read from a CustomTimePickerBuilder once, in the
 * constructor. A chosen Date flows from the picker's select callback to the builder's
 * OnTimeChooseListener. show and dismiss only act when the dialog is not already in the requested
 * state.
 */
package com.elrazo.hz.hm.widget.time_picker;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elrazo.hz.hm.R;

import java.util.Date;

public class CustomTimePicker {

    private TimePickerView pvTime;
    private TimePickerBuilder timePickerBuilder;

    /**
     * Kept public; the select callback reads its listener again on every selection, so a listener
     * set later still receives dates.
     */
    public CustomTimePickerBuilder builder;

    public CustomTimePicker(final CustomTimePickerBuilder builder) {
        this.builder = builder;
        initTimePicker(builder);
    }

    private void initTimePicker(final CustomTimePickerBuilder builder) {

        // The null check only matters within one instance; the constructor always finds the field
        // null.
        if (timePickerBuilder == null) {
            timePickerBuilder = new TimePickerBuilder(builder.getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // With no listener set, a selection is dropped silently.
                    if (builder.getOnTimeChooseListener() != null) {
                        builder.getOnTimeChooseListener().onTimeSelect(date);
                    }
                }
            });
        }

        timePickerBuilder.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView finishView = (TextView) v.findViewById(R.id.tv_finish);
                TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);

                // The clicks can only happen after the dialog is shown, and by then pvTime has
                // been assigned below.
                finishView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData pushes the wheels' current time through the select callback
                        // above before the dialog closes; cancel only closes, so nothing is
                        // reported.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                cancelView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });

            }
        });

        timePickerBuilder.setType(builder.getType());
        timePickerBuilder.setDividerColor(builder.getDividerColor());
        timePickerBuilder.setContentTextSize(builder.getContentTextSize());
        timePickerBuilder.setDate(builder.getSelectedDate());
        timePickerBuilder.setRangDate(builder.getStartDate(), builder.getEndDate());
        // Dialog mode is what makes getDialog return a dialog, so the window and container setup
        // below can run.
        timePickerBuilder.isDialog(true);
        // The outside area is fully transparent; the only dimming comes from the window's 0.1 dim
        // amount set below.
        timePickerBuilder.setOutSideColor(0x00000000);
        timePickerBuilder.setOutSideCancelable(true);
        pvTime = timePickerBuilder.build();
        Dialog dialog = pvTime.getDialog();

        if (dialog != null) {

            // Full-width, content-height container pinned to the bottom, with no side margins, so
            // the picker sits like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }

    /**
     * The guard avoids calling show on a dialog that is already visible.
     */
    public void show() {
        if (pvTime != null && !pvTime.isShowing()) {
            pvTime.show();
        }
    }

    public void dismiss() {
        if (pvTime != null && pvTime.isShowing()) {
            pvTime.dismiss();
        }
    }

}
