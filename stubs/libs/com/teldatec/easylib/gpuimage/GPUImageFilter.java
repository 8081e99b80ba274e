/*
 * Stand-in for the GPUImage renderer classes (com.teldatec.easylib.gpuimage), an OpenGL renderer
 * that is not rebuilt: no GL context exists on this host. It keeps the settings and filters it is
 * given, hands the camera its preview surface at once, and runs filter tasks queued for drawing.
 */
package com.teldatec.easylib.gpuimage;

import java.nio.FloatBuffer;
import java.util.LinkedList;

public class GPUImageFilter {
    protected int mGLProgId, mGLAttribPosition, mGLAttribTextureCoordinate;
    protected int mOutputWidth, mOutputHeight, mTargetFrameBuffer;
    protected boolean mIsInitialized;
    private final String vertexShader, fragmentShader;
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private boolean blend;

    public GPUImageFilter() {
        this("", "");
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void onInit() {
        mIsInitialized = true;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
    }

    public int getProgram() {
        return mGLProgId;
    }

    public boolean isBlend() {
        return blend;
    }

    public void setIsBlend(boolean blend) {
        this.blend = blend;
    }

    protected void clearColor() {
    }

    protected void onDrawArraysPre() {
    }

    protected void onDrawArraysAfter() {
    }

    protected void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    protected void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }
}
