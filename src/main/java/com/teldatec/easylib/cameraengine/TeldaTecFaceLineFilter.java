/*
 * Overlays face landmarks on the frame with OpenGL ES 2.0: lines between chosen landmark pairs and
 * a dot at each landmark. setFaceInfo queues work that runs at the start of the next onDraw,
 * storing the pixel points and image size and converting them into the clip-space faceCubeBuffer.
 * onDraw uses that buffer twice: as a client-side array indexed by the setDrawElements indices for
 * green GL_LINES, then uploaded to a VBO for red GL_POINTS. Nothing is drawn until show(true),
 * initialization and a non-null point array.
 */
package com.teldatec.easylib.cameraengine;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;

import cn.aguai.com.easylib.R;

import com.teldatec.easylib.gpuimage.GPUImageFilter;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TeldaTecFaceLineFilter extends GPUImageFilter {

    /**
     * Fixed attribute index used only for the point pass, separate from mGLAttribPosition used by
     * the line pass.
     */
    private static final int kPositionAttribute = 1;

    private ShortBuffer elements;
    /**
     * Interleaved x,y clip-space pairs, one pair per landmark; rebuilt by updateFaceCubeBuffer on
     * every setFaceInfo.
     */
    private FloatBuffer faceCubeBuffer;
    private int _pointVBO;
    private int pointColorUniform;
    private float lineWidth;
    private float[] mPoints;
    private int width, height;
    private boolean isShow;
    private boolean showLine;
    private int radius = 7;
    private int radiusUniform;

    /**
     * Number of indices passed to glDrawElements, so two per line.
     */
    private int drawLength;

    public TeldaTecFaceLineFilter() {
        super(OpenGlUtils.readShaderFromRawResource(R.raw.lines_vertex),
                OpenGlUtils.readShaderFromRawResource(R.raw.lines_fragment));
        setIsBlend(true);
        setIsBlend(true);
        lineWidth = 10;


        int[] vboNames = new int[1];

        // Created once here and reused each frame; onDraw refills it with GL_STREAM_DRAW.
        GLES20.glGenBuffers(1, vboNames, 0);
        _pointVBO = vboNames[0];

    }

    @Override
    public void onInit() {
        super.onInit();
        radiusUniform = GLES20.glGetUniformLocation(getProgram(), "radius");
        pointColorUniform = GLES20.glGetUniformLocation(getProgram(), "pointColor");
    }


    /* ------------  landmarks lines ------------- */

    public void setDrawElements(short[] landMarks) {
        // Null falls back to the ConstantLine.kConnections index pairs.
        if (landMarks == null) {
            elements = OpenGlUtils.createShortBuffer(ConstantLine.kConnections);
            drawLength = ConstantLine.kConnections.length;
        } else {
            elements = OpenGlUtils.createShortBuffer(landMarks);
            drawLength = landMarks.length;
        }

    }


    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!isShow) {
            return;
        }

        // The check on isShow comes first, so while hidden, queued setFaceInfo tasks wait and do
        // not run.
        GLES20.glUseProgram(mGLProgId);
        runPendingOnDrawTasks();
        if (!mIsInitialized) {
            return;
        }

        // Checked after runPendingOnDrawTasks so points queued by setFaceInfo for this frame are
        // already in place.
        if (mPoints == null) {
            return;
        }
        GLES20.glLineWidth(lineWidth);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mTargetFrameBuffer);
        GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);

        // Blending is switched on in the constructor, so by default the marks draw over the
        // target's existing content instead of clearing it.
        if (!isBlend()) {
            clearColor();
        }

        faceCubeBuffer.position(0);
        GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0,
                faceCubeBuffer);
        GLES20.glEnableVertexAttribArray(mGLAttribPosition);
        GLES20.glUniform1f(radiusUniform, radius);
        GLES20.glUniform4f(pointColorUniform, 0.0f, 1.0f, 0.0f, 1.0f);
        onDrawArraysPre();
        //connect line
        if (showLine) {
            // Indices refer to landmark positions, so index n draws from the pair at
            // faceCubeBuffer[2n], [2n+1].
            GLES20.glDrawElements(GLES20.GL_LINES, drawLength, GLES20.GL_UNSIGNED_SHORT, elements);
        }

        GLES20.glUniform4f(pointColorUniform, 1.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, _pointVBO);
        // Size is in bytes: four per float, so 68 landmarks give 136 floats, or 544 bytes.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, faceCubeBuffer.capacity() * 4, faceCubeBuffer, GLES20.GL_STREAM_DRAW);
        GLES20.glEnableVertexAttribArray(kPositionAttribute);
        GLES20.glVertexAttribPointer(kPositionAttribute, 2, GLES20.GL_FLOAT, false, 8, 0);
        // The stride of 8 above is one x,y float pair, matching this count of mPoints.length / 2
        // points.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mPoints.length / 2);
        onDrawArraysAfter();
        GLES20.glDisableVertexAttribArray(kPositionAttribute);
        // Unbound again, so the client-side arrays of the next frame and later filters are not
        // read as offsets into this buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        GLES20.glDisableVertexAttribArray(mGLAttribPosition);
        GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

    }

    public void setFaceInfo(final float[] points, final int width, final int height, final PointF cubeDistance, final PointF textureDistance, final boolean transpose) {
        // Deferred with runOnDraw so the fields and buffer change inside the draw pass, not on the
        // caller's thread; the array is kept by reference.
        runOnDraw(new Runnable() {
            public void run() {
                mPoints = points;
                TeldaTecFaceLineFilter.this.width = width;
                TeldaTecFaceLineFilter.this.height = height;
                updateFaceCubeBuffer(cubeDistance, textureDistance, transpose);
            }
        });
    }


    //更新人脸坐标
    private void updateFaceCubeBuffer(PointF cubeDistance, PointF textureDistance, boolean transpose) {
        // Gives an empty buffer for null points; onDraw also returns before drawing in that case.
        if (mPoints == null) {
            faceCubeBuffer = OpenGlUtils.createFloatBuffer(0);
        } else {

            if (!transpose) {

                // Inner rectangle left after trimming textureDistance from each side; a distance
                // of 0.1 on x leaves a width of 0.8.
                RectF rectF = new RectF(textureDistance.x, textureDistance.y, 1.0f - textureDistance.x, 1.0f - textureDistance.y);
                int count = mPoints.length / 2;
                faceCubeBuffer = OpenGlUtils.createFloatBuffer(mPoints.length);
                for (int i = 0; i < count; ++i) {
                    float x = mPoints[i * 2];
                    float y = mPoints[i * 2 + 1];
                    // Pixels to clip space: with width 720, height 1280 and point (360, 320), x
                    // becomes 0.5 then 0, and y becomes 0.25 then 0.5. Dividing by the rectangle
                    // size then enlarges them, so x is scaled by 1.25 when the width is 0.8.
                    x /= width;
                    y /= height;
                    x = x * 2 - 1;
                    y = 1.0f - y * 2;
                    x /= rectF.width();
                    y /= rectF.height();
                    x *= cubeDistance.x;
                    y *= cubeDistance.y;
                    faceCubeBuffer.put(x);
                    faceCubeBuffer.put(y);
                }
            } else {

                RectF rectF = new RectF(textureDistance.y, textureDistance.x, 1.0f - textureDistance.y, 1.0f - textureDistance.x);

                int count = mPoints.length / 2;
                faceCubeBuffer = OpenGlUtils.createFloatBuffer(mPoints.length);
                for (int i = 0; i < count; ++i) {
                    float x = mPoints[i * 2];
                    float y = mPoints[i * 2 + 1];
                    // For transposed frames x is divided by height and y by width, and the
                    // rectangle above swaps the two distances to match.
                    x /= height;
                    y /= width;
                    x = x * 2 - 1;
                    y = 1.0f - y * 2;
                    x /= rectF.width();
                    y /= rectF.height();
                    x *= cubeDistance.x;
                    y *= cubeDistance.y;
                    faceCubeBuffer.put(x);
                    faceCubeBuffer.put(y);
                }
            }
        }

        // The put calls above advanced the position, so it is reset before GL reads the buffer.
        faceCubeBuffer.position(0);
    }


    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }


    public void show(boolean isShow) {
        this.isShow = isShow;

    }

    public void setRadius(int radius) {
        this.radius = radius;
    }


    public void showLine(boolean b) {
        this.showLine = b;
    }
}
