/*
 * A FrameLayout that stacks a GPUImageView showing the camera preview under an inflated overlay of
 * buttons, texts, chart, image and drawing view, and creates a CameraEngine bound to itself. The
 * engine is expected to call back into onCameraOpenSucceed, onPreviewFrame and
 * onPreviewSizeChange. onCameraOpenSucceed configures the GPU image, starts the preview once the
 * GL surface texture exists, and builds the preview-size popup. showPoints feeds per-face point
 * arrays into a multi-layer filter built lazily by resetFilter from settings that refreshConfig
 * copies out of a UiConfig. refreshConfig drops the filter, so the next showPoints rebuilds it
 * with the new settings.
 */
package com.teldatec.easylib.cameraengine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aguai.com.easylib.R;

import com.teldatec.easylib.cameraengine.CameraEngine;
import com.teldatec.easylib.cameraengine.CameraEngineBitmapUtils;
import com.teldatec.easylib.cameraengine.DrawInterface;
import com.teldatec.easylib.cameraengine.TeldaTecFaceLineFilter;
import com.teldatec.easylib.cameraengine.TeldaTecMutiLayerFilter;
import com.teldatec.easylib.cameraengine.camera.CameraUtils;
import com.teldatec.easylib.gpuimage.GPUImage;
import com.teldatec.easylib.gpuimage.GPUImageRenderer;
import com.teldatec.easylib.gpuimage.GPUImageView;
import com.teldatec.easylib.utils.BitmapUtils;
import com.teldatec.easylib.utils.StatisticUtils;
import com.teldatec.easylib.utils.ToastUtils;
import com.teldatec.easylib.widget.chart.TeldaTecChartContainer;
import com.teldatec.easylib.widget.popmenu.PopContainer;

import java.io.IOException;
import java.util.List;

public class TeldaTecCameraContainer extends FrameLayout {
    private boolean showDrawPointsView;
    private ImageView switchBtn;
    private View takePicBtn;
    private TextView textChangeQuality;
    private TeldaTecChartContainer chartContainer;
    private TextView tvInfo;
    private TextView userLogInfo;
    private ImageView imageView;
    private PopContainer popContainer;
    private CameraEngine cameraEngine;
    private boolean openBackCamera;
    private TeldaTecMutiLayerFilter teldaTecMutiLayerFilter;
    public DrawInfoView drawInfoView;
    private boolean showOriginData;
    private float lineWidth = 10.0F;
    private int radius;
    private short[] defaultElement;
    private int maxUserCount = 5;
    private int cameraRotateAdjust;
    private boolean showLine;
    private boolean flipX;
    private boolean centerCrop = true;
    private StatisticUtils statisticUtils;
    private boolean refreshCanvas;
    private GPUImageView gpuImageView;

    public TeldaTecCameraContainer(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public TeldaTecCameraContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // A null attrs (single-argument constructor) yields the attribute default, so
        // openBackCamera becomes false and the front camera is chosen at the end of init.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TeldaTecCameraSurfaceView, 0, 0);
        openBackCamera = typedArray.getBoolean(R.styleable.TeldaTecCameraSurfaceView_openBackCamera, false);
        typedArray.recycle();

        // Added before the overlay, so the FrameLayout draws the preview beneath the controls.
        gpuImageView = new GPUImageView(context, attrs);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gpuImageView.setLayoutParams(layoutParams);
        addView(gpuImageView);

        // Inflated without a root, so the overlay gets no layout params from the parent; they are
        // set explicitly just before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.include_camera_container, null, false);
        switchBtn = view.findViewById(R.id.iv_switch);
        switchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // cameraEngine is assigned at the end of init, before any click can arrive.
                cameraEngine.switchCamera();
            }
        });

        takePicBtn = view.findViewById(R.id.iv_take_pic);
        takePicBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captures the rendered frame and toasts the path returned by saveBitmap; an
                // IOException is only printed.
                Bitmap bitmap = takePic();
                try {
                    ToastUtils.showShort("图片保存成功:" + BitmapUtils.saveBitmap(getContext(), bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        textChangeQuality = view.findViewById(R.id.tv_change);
        chartContainer = view.findViewById(R.id.chartContainer);
        tvInfo = view.findViewById(R.id.tv_info);
        userLogInfo = view.findViewById(R.id.user_config_info);
        imageView = view.findViewById(R.id.iv_image);
        textChangeQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // popContainer is assigned in onCameraOpenSucceed, so this relies on the camera
                // having opened first.
                popContainer.show();
            }
        });

        drawInfoView = view.findViewById(R.id.drawPointView);
        // centerCrop still holds its initializer here; a false value from refreshConfig is applied
        // in onCameraOpenSucceed.
        if (!centerCrop) {
            gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
            drawInfoView.setCenterCrop(false);
        }
        statisticUtils = new StatisticUtils(new StatisticUtils.StatisticCallBack() {
            @Override
            public void onStatisticCall(long averageTime) {
                // Integer division of milliseconds: an average of 40 gives 25 fps, and 33 gives
                // 30.
                long fps = 1000 / averageTime;
                tvInfo.setText("Frame rate：" + fps + "AvgTime:" + averageTime);
            }
        });

        view.setLayoutParams(layoutParams);

        addView(view);

        // The hosting context must be a FragmentActivity, or this cast throws ClassCastException.
        cameraEngine = new CameraEngine((FragmentActivity) getContext(), this);
        cameraEngine.setCameraId(this.openBackCamera ? android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK : android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
    }


    /**
     * Passes the preview size to the overlay, with width and height swapped when the GPU image is
     * transposed (1280x720 becomes 720x1280), so the drawing matches the displayed orientation.
     */
    public void refreshCanvasDraw() {
        Camera.Size s = cameraEngine.getPreviewSize();
        int width = s.width;
        int height = s.height;
        if (gpuImageView.getGPUImage().isTranspose()) {
            width = s.height;
            height = s.width;
        }
        drawInfoView.postInvalidate(width, height);
    }

    public void justOneCamera() {
        switchBtn.setVisibility(View.GONE);
    }

    public boolean isTransPose() {
        return gpuImageView.getGPUImage().isTranspose();
    }

    public void showBitmap(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Delegates without element arrays, so every face layer gets defaultElement. When
     * refreshCanvas is set, it then invalidates the overlay using the same transpose swap as
     * refreshCanvasDraw.
     */
    public void showPoints(List<float[]> pointArray, Camera.Size previewSize) {
        showPoints(pointArray, null, previewSize);
        if (refreshCanvas) {
            int width = previewSize.width;
            int height = previewSize.height;
            if (gpuImageView.getGPUImage().isTranspose()) {
                width = previewSize.height;
                height = previewSize.width;
            }
            drawInfoView.postInvalidate(width, height);
        }
    }

    /**
     * Layer i, counting from 1, serves face i-1. With two point arrays, the layers at indices 1
     * and 2 receive points and every later layer receives null face info. A null pointArray sends
     * null face info to all of them and leaves their draw elements unchanged.
     */
    public void showPoints(List<float[]> pointArray, List<short[]> elementsArray, Camera.Size previewSize) {


        // The filter is null on the first call and after refreshConfig, so it is rebuilt here from
        // the current settings.
        if (this.teldaTecMutiLayerFilter == null) {
            resetFilter(elementsArray);
        }
        // Read once per call and passed to every layer, together with the preview size and the
        // transpose flag.
        PointF ndcCanonicalLeft = gpuImageView.getGPUImage().getCubeDistance();
        PointF yuvCoorData = gpuImageView.getGPUImage().getTextureDistance();
        boolean isTranspose = gpuImageView.getGPUImage().isTranspose();
        if (pointArray != null) {
            for (int i = 1; i < teldaTecMutiLayerFilter.getFilterSize(); i++) {
                int faceIndex = i - 1;
                TeldaTecFaceLineFilter teldaTecFaceLineFilter = (TeldaTecFaceLineFilter) teldaTecMutiLayerFilter.getFilterByIndex(i);
                if (elementsArray != null && elementsArray.size() > faceIndex) {
                    // A face's own element array wins; otherwise defaultElement is used, which is
                    // null unless setDrawPointsElements supplied one.
                    teldaTecFaceLineFilter.setDrawElements(elementsArray.get(faceIndex));
                } else {
                    teldaTecFaceLineFilter.setDrawElements(defaultElement);
                }
                if (faceIndex < pointArray.size()) {
                    teldaTecFaceLineFilter.setFaceInfo(pointArray.get(faceIndex), previewSize.width, previewSize.height, ndcCanonicalLeft, yuvCoorData, isTranspose);
                } else {
                    teldaTecFaceLineFilter.setFaceInfo(null, previewSize.width, previewSize.height, ndcCanonicalLeft, yuvCoorData, isTranspose);
                }
            }
        } else {
            for (int i = 1; i < teldaTecMutiLayerFilter.getFilterSize(); i++) {
                TeldaTecFaceLineFilter teldaTecFaceLineFilter = (TeldaTecFaceLineFilter) teldaTecMutiLayerFilter.getFilterByIndex(i);
                teldaTecFaceLineFilter.setFaceInfo(null, previewSize.width, previewSize.height, ndcCanonicalLeft, yuvCoorData, isTranspose);
            }
        }
    }

    /**
     * gpuImageView.capture() blocks and can be interrupted, in which case null is returned.
     * Otherwise the bitmap goes to roateFlipBitmap with getDeviceRoation() minus
     * getActivityRoate() and the flags false and true.
     */
    public Bitmap takePic() {
        Bitmap b;
        try {
            b = gpuImageView.capture();
            b = CameraEngineBitmapUtils.roateFlipBitmap(b, cameraEngine.getDeviceRoation() - cameraEngine.getActivityRoate(), false, true);
        } catch (InterruptedException e) {
            e.printStackTrace();
            b = null;
        }
        return b;
    }

    /**
     * Builds maxUserCount face-line filters, each carrying the current line, width, radius and
     * visibility settings. Filter i gets element array i if one is supplied, else null; unlike
     * showPoints, there is no fallback to defaultElement here. Setting the filter replaces
     * whatever the view held before.
     */
    private void resetFilter(List<short[]> elementsArray) {
        teldaTecMutiLayerFilter = new TeldaTecMutiLayerFilter();
        for (int i = 0; i < maxUserCount; i++) {
            TeldaTecFaceLineFilter teldaTecFaceLineFilter = new TeldaTecFaceLineFilter();
            teldaTecFaceLineFilter.showLine(showLine);
            teldaTecFaceLineFilter.setLineWidth(lineWidth);
            teldaTecFaceLineFilter.setRadius(radius);
            teldaTecFaceLineFilter.show(showDrawPointsView);
            if (elementsArray != null && elementsArray.size() > i) {
                teldaTecFaceLineFilter.setDrawElements(elementsArray.get(i));
            } else {
                teldaTecFaceLineFilter.setDrawElements(null);
            }
            teldaTecMutiLayerFilter.addFilter(teldaTecFaceLineFilter);
        }
        gpuImageView.setFilter(teldaTecMutiLayerFilter);
    }

    public void showTakePic(boolean showTakePic) {
        takePicBtn.setVisibility(showTakePic ? VISIBLE : GONE);
    }


    /**
     * View.post runs the update on the UI thread, so this may be called from any thread.
     */
    public void showUserLogInfo(final String logInfo) {
        userLogInfo.post(new Runnable() {
            @Override
            public void run() {
                userLogInfo.setText(logInfo);
            }
        });
    }

    public CameraEngine getCameraEngine() {
        return cameraEngine;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cameraEngine.onPause();
    }

    /**
     * The visibility settings apply at once. The remaining values are only stored and take effect
     * at the next filter rebuild, showPoints or onCameraOpenSucceed.
     */
    public void refreshConfig(UiConfig uiConfig) {
        showLog(uiConfig.showLog);
        showImageQuality(uiConfig.showChangeImageQuality);
        showTakePic(uiConfig.showTakePic);
        showSwitchCamera(uiConfig.showSwitchCamera);
        showDrawPointsView = uiConfig.showDrawPointsView;
        showOriginData = uiConfig.showOriginData;
        // The container's default of 10 is replaced by the config's value, which is also 10
        // unless setLineWidth was called.
        lineWidth = uiConfig.lineWidth;
        radius = uiConfig.radius;
        showLine = uiConfig.showLine;
        refreshCanvas = uiConfig.refreshCanvas;
        defaultElement = uiConfig.elements;
        cameraRotateAdjust = uiConfig.cameraRotateAdjust;

        // flipX and centerCrop are read only in onCameraOpenSucceed, so changing them after the
        // camera has opened has no visible effect until it opens again.
        flipX = uiConfig.flipX;
        centerCrop = uiConfig.centerCrop;
        // Hands the drawing callback straight to the overlay view.
        drawInfoView.setDrawInterface(uiConfig.cameraDrawInterface);
        teldaTecMutiLayerFilter = null;//重设Filter
    }

    public TeldaTecChartContainer getChartContainer() {
        return chartContainer;
    }

    private void showSwitchCamera(boolean showSwitchCamera) {
        switchBtn.setVisibility(showSwitchCamera ? VISIBLE : GONE);
    }

    /**
     * Only the engine's camera id changes; the openBackCamera field read from XML keeps its value.
     */
    public void setBackCameraId(boolean openBackCamera) {
        cameraEngine.setCameraId(openBackCamera ? android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK : android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * One switch controls both the user log text and the frame-rate text.
     */
    private void showLog(boolean showLog) {
        userLogInfo.setVisibility(showLog ? VISIBLE : GONE);
        tvInfo.setVisibility(showLog ? VISIBLE : GONE);
    }

    private void showImageQuality(boolean showChangeImageQuality) {
        textChangeQuality.setVisibility(showChangeImageQuality ? VISIBLE : GONE);
    }

    public void onCameraOpenSucceed(Camera.Size previewSize) {

        // Adds the configured adjustment and keeps the result in 0..359, for example 270 + (-90) =
        // 180, or 0 + (-90) + 360 = 270.
        int cameraOrientation = (cameraEngine.getCameraOrientation() + cameraRotateAdjust + 360) % 360;
        boolean isFront = cameraEngine.isFrontCamera();
        // flipX inverts the front flag passed to setUpCamera, swapping how front and back cameras
        // are treated.
        if (this.flipX) {
            isFront = !isFront;
        }

        if (!centerCrop) {
            gpuImageView.getGPUImage().setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
            drawInfoView.setCenterCrop(false);
        }
        gpuImageView.getGPUImage().setUpCamera(previewSize, cameraOrientation, isFront);
        // The preview starts only once the GL renderer reports its SurfaceTexture; any exception
        // from startPreview is printed and swallowed.
        gpuImageView.getGPUImage().setOnOpenGLInitSucceedListener(new GPUImageRenderer.OnOpenGLInitSucceedListener() {

            @Override
            public void onInitSucceed(SurfaceTexture surfaceTexture) {
                try {
                    cameraEngine.startPreview(surfaceTexture);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        // The popup is rebuilt on every open, with one item per supported size labelled as width x
        // height, such as "1280x720"; tapping an item asks the engine for that size.
        PopContainer.PopupWindowBuilder builder = new PopContainer.PopupWindowBuilder(getContext(), textChangeQuality);
        for (final Camera.Size size : cameraEngine.getSupportPreviewSize()) {
            builder.addItem(size.width + "x" + size.height, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cameraEngine.setPreviewSize(size);
                }
            });
        }
        popContainer = builder.create();
    }

    /**
     * Besides resizing the GPU surface, this rebuilds the filter with null element arrays.
     * Per-face or default elements therefore return only with the next showPoints call.
     */
    public void onPreviewSizeChange(Camera.Size previewSize) {
        drawInfoView.postInvalidate();
        gpuImageView.getGPUImage().updateSurfaceSize(previewSize);


        resetFilter(null);
    }

    /**
     * Takes effect only when resetFilter next builds the layers.
     */
    public void setMaxUserCount(int count) {
        this.maxUserCount = count;
    }

    /**
     * With showOriginData set, every raw frame is decoded into a Bitmap and shown in the image
     * view. Each frame is also counted for the frame-rate statistics and marks the camera data for
     * redraw.
     */
    public void onPreviewFrame(byte[] data, Camera camera, Camera.Size size) {
        if (showOriginData) {
            Bitmap oriBitmap = CameraUtils.getPreviewBitmap(data, camera.getParameters().getPreviewFormat(), size);
            showBitmap(oriBitmap);
        }
        statisticUtils.onPreviewFrame();
        gpuImageView.getGPUImage().invalidateCameraData();
    }


    /**
     * A fluent builder whose setters return this; refreshConfig reads its private fields directly.
     * By default all buttons and the log are shown, lineWidth is 10, radius is 0, showLine is
     * false and refreshCanvas is true.
     */
    public static class UiConfig {
        private boolean showTakePic = true;
        private boolean showDrawPointsView = true;
        private boolean showSwitchCamera = true;
        private short[] elements = null;
        private boolean showChangeImageQuality = true;
        private boolean showLog = true;
        private int lineWidth = 10;
        private int radius;
        private boolean showOriginData;
        private DrawInterface cameraDrawInterface;
        private boolean refreshCanvas = true;
        public boolean showLine = false;
        public int cameraRotateAdjust = 0;
        public boolean flipX = false;
        public boolean centerCrop = true;

        public UiConfig showTakePic(boolean showTakePic) {
            this.showTakePic = showTakePic;
            return this;
        }

        /**
         * Decides whether the point-only showPoints overload invalidates the overlay after each
         * update.
         */
        public UiConfig refreshCanvasWhenPointRefresh(boolean refreshCanvas) {
            this.refreshCanvas = refreshCanvas;
            return this;
        }

        public UiConfig showChangeImageQuality(boolean showChangeImageQuality) {
            this.showChangeImageQuality = showChangeImageQuality;
            return this;
        }

        public UiConfig showSwitchCamera(boolean showSwitchCamera) {
            this.showSwitchCamera = showSwitchCamera;
            return this;
        }

        public UiConfig showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public UiConfig setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public UiConfig setPointsRadius(int radius) {
            this.radius = radius;
            return this;
        }


        public UiConfig showOriginData(boolean showOriginData) {
            this.showOriginData = showOriginData;
            return this;
        }

        /**
         * The fallback element array used for faces that have no array of their own in showPoints.
         */
        public UiConfig setDrawPointsElements(short[] elements) {
            this.elements = elements;
            return this;
        }


        public UiConfig showDrawPointsView(boolean showDraw) {
            this.showDrawPointsView = showDraw;
            return this;
        }


        public UiConfig drawInfoCanvas(DrawInterface cameraDrawIntrface) {
            this.cameraDrawInterface = cameraDrawIntrface;
            return this;
        }


        public UiConfig showLine(boolean showLine) {
            this.showLine = showLine;
            return this;
        }

        /**
         * Added to the camera orientation, modulo 360, when the camera opens.
         */
        public UiConfig setCameraRotateAdjust(int cameraRotateAdjust) {
            this.cameraRotateAdjust = cameraRotateAdjust;
            return this;
        }

        public UiConfig setFlipX(boolean flipX) {
            this.flipX = flipX;
            return this;
        }

        public UiConfig setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }
    }
}
