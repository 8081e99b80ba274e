/*
 * Turns chart bar values into labels with a fixed number of decimal digits and a suffix.
 */
package com.elrazo.hz.hm.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.math.BigDecimal;

/**
 * 柱状图数值：保留 digits 位小数，加上后缀；showZero 为 false 时 0 不显示。
 */
public class CustomBarValueFormatter extends ValueFormatter {

    private final boolean showZero;

    private final String suffix;

    private final int digits;

    public CustomBarValueFormatter(boolean showZero, String suffix, int digits) {
        this.showZero = showZero;
        this.suffix = suffix;
        this.digits = digits;
    }

    @Override
    public String getFormattedValue(float value) {
        // Only an exact zero is hidden when showZero is false, so empty bars get no label.
        if (value == 0 && !showZero) {
            return "";
        }
        // Going through Float.toString keeps the float's short form, so 1.005f with 2 digits and
        // suffix 元 gives 1.01元.
        return new BigDecimal(Float.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + suffix;
    }
}
