/*
 * Lets a DrawInterface paint onto a canvas already mapped from frame coordinates to view
 * coordinates. Callers pass the frame size through postInvalidate(int, int), which can be called
 * off the UI thread.
 */
package com.teldatec.easylib.cameraengine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.teldatec.easylib.cameraengine.DrawInterface;

/**
 * 画在预览之上的一层：由 DrawInterface 作画，坐标为帧的尺寸缩放到视图（铺满或完整显示）。
 */
public class DrawInfoView extends View {

    private DrawInterface drawInterface;
    private boolean centerCrop = true;
    private int frameWidth, frameHeight;

    public DrawInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawInterface(DrawInterface drawInterface) {
        this.drawInterface = drawInterface;
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    /** 按帧的尺寸重画 */
    public void postInvalidate(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawInterface == null) {
            return;
        }
        canvas.save();
        // Until a positive frame size is given, drawing happens in raw view coordinates.
        if (frameWidth > 0 && frameHeight > 0) {
            float sx = getWidth() / (float) frameWidth, sy = getHeight() / (float) frameHeight;
            float scale = centerCrop ? Math.max(sx, sy) : Math.min(sx, sy);
            // Example: a 1080x1920 view and a 480x640 frame give sx 2.25 and sy 3. Crop uses 3 and
            // shifts x by -180, while fit uses 2.25 and shifts y by 240.
            canvas.translate((getWidth() - frameWidth * scale) / 2, (getHeight() - frameHeight * scale) / 2);
            canvas.scale(scale, scale);
        }
        drawInterface.onDrawToScreen(canvas);
        // Restoring undoes the transform so it does not carry into later drawing.
        canvas.restore();
    }
}
