/*
 * Stand-in for the GPUImage renderer classes (com.teldatec.easylib.gpuimage), an OpenGL renderer
 * that is not rebuilt: no GL context exists on this host. It keeps the settings and filters it is
 * given, hands the camera its preview surface at once, and runs filter tasks queued for drawing.
 */
package com.teldatec.easylib.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GPUImageView extends FrameLayout {
    private final GPUImage gpuImage = new GPUImage();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        gpuImage.setScaleType(scaleType);
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    /** What the view shows now, as a bitmap of its size. */
    public Bitmap capture() throws InterruptedException {
        Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(b));
        return b;
    }
}
