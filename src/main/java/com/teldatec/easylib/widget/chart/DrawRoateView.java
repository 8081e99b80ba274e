/*
 * Draws one vertical bar whose filled height is roate's share of max, measured from the bottom of
 * the view, with roate printed in bold white text just above the bar. Text size follows the view
 * width, and the bar's top is pushed down so the text always fits above it. The setters only store
 * values and never redraw, so callers must call invalidate afterwards.
 */
package com.teldatec.easylib.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

public class DrawRoateView extends View {

    private Paint paint;
    private Paint textPaint;
    private int color = 0xFF000000;
    private double roate = 20d;
    private double max = 100d;

    public DrawRoateView(Context context) {
        super(context);
        init();
    }

    public DrawRoateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawRoateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setFakeBoldText(true);

        // Pushes the default color into the bar paint. This relies on paint having been created
        // above.
        setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The value is printed with at least one integer digit and three decimals, so 20 becomes
        // "20.000".
        DecimalFormat decimalFormat = new DecimalFormat("##0.000");
        String text = decimalFormat.format(roate);
        // This is integer division, so a width of 90 px gives 30 px text.
        textPaint.setTextSize(getMeasuredWidth() / 3);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();

        float textW = textPaint.measureText(text);
        // Full text height. With the formula below, a height of 300, textH of 40, max of 100 and
        // roate of 20 give top = 260*80/100 + 40 = 248.
        int textH = fm.descent + Math.abs(fm.ascent);

        // top edge of the bar, leaving room above it for the value text
        float top = (float) ((getMeasuredHeight() - textH) * (max - roate) / max + textH);

        // The baseline sits 10 px above the bar. When roate equals max, top equals textH, so the
        // text stays inside the view.
        canvas.drawText(text, 0, top - 10, textPaint);
        canvas.drawRect(new RectF(0, top, getMeasuredWidth(), getMeasuredHeight()), paint);
    }

    /**
     * Does not trigger a redraw.
     */
    public void setRoate(double roate) {
        this.roate = roate;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setMax(double max) {
        this.max = max;
    }
}
