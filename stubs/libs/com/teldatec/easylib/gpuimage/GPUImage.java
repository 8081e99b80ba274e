/*
 * Stand-in for the GPUImage renderer classes (com.teldatec.easylib.gpuimage), an OpenGL renderer
 * that is not rebuilt: no GL context exists on this host. It keeps the settings and filters it is
 * given, hands the camera its preview surface at once, and runs filter tasks queued for drawing.
 */
package com.teldatec.easylib.gpuimage;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

public class GPUImage {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private boolean transpose;
    private Camera.Size size;
    private GPUImageFilter filter;

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** The preview turned by 90 or 270 degrees shows its width as height. */
    public void setUpCamera(Camera.Size previewSize, int orientation, boolean flipHorizontal) {
        size = previewSize;
        transpose = orientation == 90 || orientation == 270;
    }

    public void updateSurfaceSize(Camera.Size previewSize) {
        size = previewSize;
    }

    public boolean isTranspose() {
        return transpose;
    }

    public PointF getCubeDistance() {
        return new PointF(1f, 1f);
    }

    public PointF getTextureDistance() {
        return new PointF(0f, 0f);
    }

    /** Without GL the surface is ready at once. */
    public void setOnOpenGLInitSucceedListener(GPUImageRenderer.OnOpenGLInitSucceedListener listener) {
        if (filter != null) {
            filter.onInit();
        }
        listener.onInitSucceed(new SurfaceTexture(0));
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        filter.onInit();
    }

    /** A new camera frame: the filter's queued tasks run as a draw would run them. */
    public void invalidateCameraData() {
        if (filter != null) {
            filter.onDraw(0, null, null);
        }
    }
}
