/*
 * Covers the whole view with a translucent color and cuts a transparent circle in its centre,
 * sized from the shorter side of the canvas. Each draw also stores in currentRect the square that
 * bounds a circle of the full computed radius, so other code can read it after the first draw;
 * before then it is null.
 */
package com.sdk.interaction.interactionidentity.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sdk.interaction.interactionidentity.R;

public class MaskView extends View {

    private Paint backgroundPaint = new Paint();
    private Paint shapePaint;
    public RectF currentRect;
    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // SRC mode writes the mask color straight into the pixels instead of blending it over what
        // is already there.
        backgroundPaint.setColor(getResources().getColor(R.color.transluntMask));
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        //画笔
        shapePaint = new Paint();
        // With alpha 0 and SRC mode, the circle replaces the mask pixels with fully transparent
        // ones, which cuts a hole rather than painting on top.
        shapePaint.setAlpha(0);
        shapePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }
    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("uriah", "Height" + canvas.getHeight() + "  width = " + canvas.getWidth());
        canvas.drawPaint(backgroundPaint);
        float width;
        float height = canvas.getHeight();
        float canvasWidth = canvas.getWidth();
        // The shorter side sets the size: a 1080x1920 canvas gives width 1080 and radius 1080 /
        // 2.2 ≈ 490.9.
        if(height > canvasWidth) {
            width = canvasWidth;
        }else {
            width = height;
        }


        float radius = (float) ((width) / 2.2);
        float left = (canvas.getWidth() - radius * 2.0F) / 2.0F;
        float top = (canvas.getHeight() - radius * 2.0F) / 2.0F;
        float right = left + radius * 2.0F;
        float bottom = top + radius * 2.0F;
        // The rect bounds the full radius, but the hole uses 90% of it, so the rect is larger than
        // the visible circle: continuing the example, the rect spans about 49.1 to 1030.9
        // horizontally and the hole has radius ≈ 441.8.
        currentRect = new RectF(left, top, right, bottom);
        canvas.drawCircle(canvasWidth/2.0f, height/2f, radius * 0.90f, shapePaint);
    }


}
