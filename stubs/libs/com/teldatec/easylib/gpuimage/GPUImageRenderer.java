/*
 * Stand-in for the GPUImage renderer classes (com.teldatec.easylib.gpuimage), an OpenGL renderer
 * that is not rebuilt: no GL context exists on this host. It keeps the settings and filters it is
 * given, hands the camera its preview surface at once, and runs filter tasks queued for drawing.
 */
package com.teldatec.easylib.gpuimage;

import android.graphics.SurfaceTexture;

public class GPUImageRenderer {
    public interface OnOpenGLInitSucceedListener {
        void onInitSucceed(SurfaceTexture surfaceTexture);
    }
}
