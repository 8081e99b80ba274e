/*
 * Stand-in for the unserved Android-PickerView library (com.bigkoo.pickerview): a small working
 * replacement with only the members this project calls, written from its callers. A picker is a
 * dialog of NumberPicker wheels with cancel and confirm; confirm returns the chosen options or date.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

/** Wheels for the shown fields (year, month, day, hour, minute, second) within the date range. */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          boolean[] type, Calendar date, Calendar start, Calendar end, boolean outSideCancelable) {
        super(context, outSideCancelable);
        this.listener = listener;
        this.start = start;
        this.end = end;
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, container, false);
            container.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        } else {
            addTitleBar(0xff057dff, 0xff057dff);
        }
        container.addView(wheels);
        Calendar selected = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        if (end != null && selected.after(end)) {
            selected = (Calendar) end.clone();
        }
        if (start != null && selected.before(start)) {
            selected = (Calendar) start.clone();
        }
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                pickers[i] = addWheel();
                int base = i == 1 ? 1 : 0;
                pickers[i].setMinValue(i == 0 ? (start == null ? 1900 : start.get(Calendar.YEAR)) : i <= 2 ? 1 : 0);
                pickers[i].setMaxValue(i == 0 ? (end == null ? 2100 : end.get(Calendar.YEAR))
                        : selected.getActualMaximum(FIELDS[i]) + base);
                pickers[i].setValue(selected.get(FIELDS[i]) + base);
            }
        }
    }

    /** The chosen time, each hidden field taken from now, kept within the range. */
    public Calendar getTime() {
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        if (end != null && c.after(end)) {
            return end;
        }
        return start != null && c.before(start) ? start : c;
    }

    public void setTime(Calendar time) {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                pickers[i].setValue(time.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(getTime().getTime(), submitView);
        }
    }
}
