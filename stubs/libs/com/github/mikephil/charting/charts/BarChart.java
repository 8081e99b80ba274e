/*
 * Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), a renderer:
 * it keeps the data and settings it is given and draws them plainly. Only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Stacked bars, one row per entry from the bottom, each labelled by the x axis formatter. */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBarShadow(boolean draw) {
    }

    public void setDrawValueAboveBar(boolean above) {
    }

    public void setFitBars(boolean fit) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        IBarDataSet set = data.getDataSetByIndex(0);
        int n = set.getValues().size();
        float max = 1;
        for (BarEntry e : set.getValues()) {
            max = Math.max(max, e.getY());
        }
        float row = getHeight() / (float) Math.max(1, n), labelWidth = 120, width = getWidth() - labelWidth;
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getValues().get(i);
            float top = getHeight() - (i + 1) * row, left = labelWidth;
            if (xAxis.getValueFormatter() != null && xAxis.isDrawLabelsEnabled()) {
                paint.setColor(0xff000000);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), 8, top + row / 2, paint);
            }
            for (int k = 0; k < e.getYVals().length; k++) {
                float w = width * e.getYVals()[k] / max;
                paint.setColor(set.getColor(k));
                canvas.drawRect(left, top + row * 0.3f, left + w, top + row * 0.7f, paint);
                left += w;
            }
        }
    }
}
