/*
 * Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), a renderer:
 * it keeps the data and settings it is given and draws them plainly. Only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/** Slices in their colours around a hole that shows the centre text. */
public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = 0xffffffff;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /**
     * Ignored, and this stub draws no entry labels at all; MPAndroidChart draws each slice's label
     * unless this is turned off.
     */
    public void setDrawEntryLabels(boolean draw) {
    }

    /**
     * Ignored; MPAndroidChart then shows values as percentages of the total.
     */
    public void setUsePercentValues(boolean use) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /**
     * Ignored, as no labels are drawn.
     */
    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSetByIndex(0);
        float total = 0;
        for (PieEntry e : set.getValues()) {
            total += e.getValue();
        }
        float r = Math.min(getWidth(), getHeight()) / 2f * 0.8f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = -90;
        for (int i = 0; i < set.getValues().size() && total > 0; i++) {
            float sweep = 360 * set.getValues().get(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r / 2, paint);
        }
        paint.setColor(0xff000000);
        String[] lines = centerText.toString().split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], cx - paint.measureText(lines[i]) / 2, cy + (i - (lines.length - 1) / 2f) * 36, paint);
        }
    }
}
