/*
 * Holds the display settings and the selection listener for a CustomTimePicker, with chainable
 * setters. The constructor fills in defaults, and build() passes this object to the picker, which
 * copies every value except the listener into its own builder at that moment. Arrays and Calendars
 * are stored by reference as given.
 */
package com.elrazo.hz.hm.widget.time_picker;

import android.content.Context;
import android.support.annotation.ColorInt;

import java.util.Calendar;

public class CustomTimePickerBuilder {

    private Context mContext;
    /**
     * The default turns on only the first two of the six flags.
     */
    private boolean[] type; //控制时间显示的标识，如：只要年月、或者只要时分秒
    @ColorInt
    private int dividerColor; //分割线颜色
    private Calendar startDate; //时间开始日期
    private Calendar endDate; //时间截止日期
    /**
     * By default this is the current moment from Calendar.getInstance.
     */
    private Calendar selectedDate;  //默认选中日期
    private int contentTextSize;

    private OnTimeChooseListener onTimeChooseListener;

    public CustomTimePickerBuilder(Context context) {
        this.mContext = context;

        //设置默认值
        type = new boolean[]{true, true, false, false, false, false};

        // Each default date gets its own Calendar instance, so changing one does not affect the
        // others.
        startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        selectedDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);

        // Opaque dark grey in ARGB form.
        dividerColor = 0xff444444;
        contentTextSize = 20;
    }

    public Context getContext() {
        return mContext;
    }

    public CustomTimePickerBuilder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public boolean[] getType() {
        return type;
    }

    public CustomTimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public CustomTimePickerBuilder setStartDate(Calendar startDate) {
        this.startDate = startDate;
        return this;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public CustomTimePickerBuilder setEndDate(Calendar endDate) {
        this.endDate = endDate;
        return this;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    public CustomTimePickerBuilder setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
        return this;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public CustomTimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public CustomTimePickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public OnTimeChooseListener getOnTimeChooseListener() {
        return onTimeChooseListener;
    }

    public CustomTimePickerBuilder setOnTimeChooseListener(OnTimeChooseListener onTimeChooseListener) {
        this.onTimeChooseListener = onTimeChooseListener;
        return this;
    }

    /**
     * Every call creates a new picker from the current values; changes made later, other than the
     * listener, do not reach pickers that are already built.
     */
    public CustomTimePicker build() {
        return new CustomTimePicker(this);
    }

}
