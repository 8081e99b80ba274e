/*
 * Opens an Android camera after a runtime permission request, sets focus, frame rate and preview
 * size on it, and forwards every preview frame to an optional CameraCallBack and to the
 * TeldaTecCameraContainer it was built with. startCamera asks for permissions, and only when they
 * are granted does openCamera release any previous camera, open the requested id (falling back to
 * the other one), and report success to the container and the callback. startPreview must then be
 * called with a SurfaceTexture before frames flow. The preview size, camera id, camera info and
 * last texture stay in fields, so size changes, switching and resume can reuse them.
 */
package com.teldatec.easylib.cameraengine;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.view.Surface;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teldatec.easylib.cameraengine.camera.CameraUtils;
import com.teldatec.easylib.cameraengine.widget.TeldaTecCameraContainer;
import com.teldatec.easylib.utils.CommonTool;
import com.teldatec.easylib.utils.L;
import com.teldatec.easylib.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 摄像机引擎，负责开启摄像头、设置预览参数并分发预览帧回调
 */

public class CameraEngine {
    private static final String TAG = "CameraEngine";

    public static final int CAMERA_ID_BACK = 0;// 摄像头id 代表后置
    public static final int CAMERA_ID_FRONT = 1;// 摄像头id 代表前置
    /** 摄像头ID */
    private int mCameraId = CAMERA_ID_FRONT;

    /**
     * Null until openCamera succeeds and again after stopCamera; setPreviewSize, startPreview and
     * getSupportPreviewSize use it without a check, so they need an open camera.
     */
    private Camera mCamera = null;

    /**
     * Kept across reopenings: openCamera recomputes it only when it is null or a reset is asked
     * for, so onResume keeps the size in use while switchCamera picks a fresh one.
     */
    private Camera.Size previewSize;

    private CameraCallBack cameraCallBack;
    /**
     * Last texture passed to startPreview, reused by setPreviewSize to restart the preview.
     */
    private SurfaceTexture surfaceTexture;
    private DeviceRotationDetector mDeviceRotationDetector;
    /**
     * Filled by openCamera for the opened id; the orientation getters pass it on, so before the
     * first successful open they pass null.
     */
    private Camera.CameraInfo cameraInfo;
    /**
     * A Surface.ROTATION_* constant read once in the constructor and never refreshed, so
     * getActivityRoate reflects the display rotation at construction time.
     */
    private int activityRotation = 0;
    /**
     * Held weakly so the engine does not keep the activity alive; startCamera does nothing once
     * CommonTool.isInLifeCycle rejects the activity.
     */
    private WeakReference<FragmentActivity> activityWeakReference;
    private TeldaTecCameraContainer teldaTecCameraContainer;

    public CameraEngine(FragmentActivity activity, TeldaTecCameraContainer teldaTecCameraContainer) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.activityRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        this.teldaTecCameraContainer = teldaTecCameraContainer;
        this.mDeviceRotationDetector = new DeviceRotationDetector(activity);
    }

    /**
     * 申请权限后开启摄像机，开启后才开始发送帧数据给回调函数
     */
    public void startCamera(int cameraID, boolean isResetPreviewSize) {
        FragmentActivity activity = activityWeakReference.get();
        if (!CommonTool.isInLifeCycle(activity)) return;

        // The request is asynchronous: startCamera returns at once, and openCamera runs later on
        // the main thread, only when RxPermissions emits true for the combined request of all
        // three permissions.
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            openCamera(cameraID,isResetPreviewSize);
                        } else {
                            // On denial no camera is opened; the user sees a toast and the
                            // callback gets an error instead.
                            ToastUtils.showShort("获取权限失败");
                            if (cameraCallBack!=null){
                                cameraCallBack.openCameraError(new Exception("获取权限失败"));
                            }
                        }
                    }
                });

    }
    private void openCamera(int cameraID, boolean isResetPreviewSize) {

        L.d(TAG, "startCamera:" + cameraID);
        try {
            // The held camera is released first, because opening a camera that is still held
            // fails.
            if (mCamera != null) {
                stopCamera();// 先停止
            }
            // 下面为camera初始化过程
            /* 1. camera-open */
            if (Camera.getNumberOfCameras()<2){
                teldaTecCameraContainer.justOneCamera();
                if (cameraCallBack!=null) cameraCallBack.justOneCamera();
            }
            try {
                mCamera = CameraUtils.openCamera(cameraID);
                mCameraId = cameraID;
            }catch (Exception e){
                // 打开失败时改用另一个摄像头
                int otherId=CAMERA_ID_FRONT;
                if (cameraID==CAMERA_ID_FRONT){
                    otherId=CAMERA_ID_BACK;
                }else {
                    otherId = CAMERA_ID_FRONT;
                }
                mCamera =  CameraUtils.openCamera(otherId);
                mCameraId = otherId;
            }

            if (previewSize==null||isResetPreviewSize){
                // The point's x is the container's measured height and its y is the measured
                // width, so a 1080x1920 container becomes (1920,1080) for the size search.
                Point size=new Point(teldaTecCameraContainer.getMeasuredHeight(),teldaTecCameraContainer.getMeasuredWidth());
                previewSize = CameraUtils.findBestPreviewSizeValue(size,mCamera);
            }
            Camera.Parameters parameters = mCamera.getParameters();

            List<String> FocusModes = parameters.getSupportedFocusModes();
            // Focus preference is continuous video, then continuous picture, then auto; if none is
            // supported the camera's default mode stays.
            if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            // One-element arrays serve as out parameters for determineCameraPreviewFpsRange.
            int[] range = new int[1];
            int[] maxPreviewFps = new int[1];
            determineCameraPreviewFpsRange(parameters, range, maxPreviewFps);
            parameters.setPreviewFpsRange(range[0], maxPreviewFps[0]);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // The changed parameters take effect only once they are set back on the camera, and
            // this happens before any startPreview.
            mCamera.setParameters(parameters);
            cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId,cameraInfo);

            // The container is told before the callback; the preview itself is not started here.
            teldaTecCameraContainer.onCameraOpenSucceed(previewSize);

            if (cameraCallBack!=null){
                cameraCallBack.openCameraSucceed(mCamera, mCameraId);
            }
        } catch (Exception e) {
            L.e(TAG, "open camera error: " + CommonTool.getExceptionMessage(e));
            if (cameraCallBack!=null){
                cameraCallBack.openCameraError(e);
            }
            e.printStackTrace();
        }
    }

    public Bitmap takePic() {
        return teldaTecCameraContainer.takePic();
    }

    /**
     * 选取不超过30fps的最大帧率区间，结果写入 range[0] 与 maxPreviewFps[0]
     */
    private  void determineCameraPreviewFpsRange(Camera.Parameters parameters, int[] range, int[] maxPreviewFps) {

        // Values are fps times 1000, so 30*1000 is 30 fps. The first listed range is taken, and is
        // kept above 30 fps only while no later range is at most 30000. A later one replaces it if
        // its upper bound is at most 30000 and either the kept one is above 30000 or both bounds
        // are at least as large. Example: [15000,15000], [7000,30000], [30000,30000] gives 15000,
        // then rejects the second (7000 < 15000), then takes 30000/30000.
        List<int[]> fpsRanges= parameters.getSupportedPreviewFpsRange();

        // Zero marks that no range has been taken yet.
        range[0]=0;
        for (int[] fps:fpsRanges) {
            if (range[0]==0){
                range[0]=fps[0];
                maxPreviewFps[0]=fps[1];
                continue;
            }

            if (fps[1]>30*1000) continue;

            if (maxPreviewFps[0]>30*1000||fps[0]>=range[0]&&fps[1]>=maxPreviewFps[0]){
                range[0]=fps[0];
                maxPreviewFps[0]=fps[1];
                continue;
            }
        }
    }

    public List<Camera.Size> getSupportPreviewSize() {
        return mCamera.getParameters().getSupportedPreviewSizes();
    }

    public void setPreviewSize(Camera.Size previewSize) {
        this.previewSize = previewSize;
        // The frame callback is removed before stopping, so no frame reaches the callbacks while
        // the size changes; startPreview installs a new one.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(this.previewSize.width,this.previewSize.height);
        mCamera.setParameters(parameters);
        teldaTecCameraContainer.onPreviewSizeChange(this.previewSize);
        startPreview(surfaceTexture);
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        L.d("CameraEngine", "startPreview: SurfaceTexture");
        try {
            mCamera.setPreviewTexture(surfaceTexture);
            // Each frame goes first to the optional callback, then to the container together with
            // the current preview size, which gives the dimensions of the raw byte array.
            mCamera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera mCamera) {
                    if (cameraCallBack!=null){
                        cameraCallBack.onPreviewFrame(data, mCamera);
                    }
                    teldaTecCameraContainer.onPreviewFrame(data, mCamera, getPreviewSize());
                }
            });
            mCamera.startPreview();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public boolean getImageFilp() {
        return CameraUtils.isFlip(mCameraId);
    }

    private void stopCamera() {
        try {
            L.d(TAG, "stopCamera");
            if (mCamera != null) {
                CameraUtils.stopCamera(mCamera);
                mCamera = null;
            }
        } catch (Exception e) {
            L.e(TAG, "stopCamera error: " + CommonTool.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    public boolean hasFrontCamera() {
        return CameraUtils.hasFrontCamera();
    }

    public boolean hasBackCamera() {
        return CameraUtils.hasBackCamera();
    }

    public Camera.Size getPreviewSize() {
        return  this.previewSize;
    }

    public void switchCamera() {
        try {
            int number = Camera.getNumberOfCameras();
            // Cycles ids modulo the camera count: with two cameras 0 becomes 1 and 1 becomes 0,
            // and with one camera it stays 0. A count of zero makes % throw ArithmeticException,
            // which is caught below. The id changes before permissions are granted, so after a
            // denial it already names the new camera.
            mCameraId++;// 摄像机ID递增
            mCameraId %= number;
            startCamera(mCameraId,true);
        }catch ( Exception e){
            e.printStackTrace();
        }

    }

    public void setCameraCallBack(CameraCallBack cameraCallBack) {
        this.cameraCallBack = cameraCallBack;
    }

    public void refreshCanvasDraw() {
        teldaTecCameraContainer.refreshCanvasDraw();
    }

    public void showPoint(List<float[]> result) {
        L.d(TAG, "showPoint:");
        teldaTecCameraContainer.showPoints(result,getPreviewSize());
    }

    public boolean isFrontCamera(){
        return mCameraId==CAMERA_ID_FRONT;
    }

    public int getImageRoateHaveDeviceRoate(){
        // Java's % keeps the sign of the left side, so a device rotation of 90 with an image
        // rotation of 180 gives -90, not 270.
        return (getDeviceRoation()-getImageRoate())%360;
    }

    /**
     * 获取正确的旋转角度值（依据设备旋转方向）
     */
    public int getImageRoate() {
        return CameraUtils.getImageOrient(cameraInfo,getDeviceRoation(),mCameraId);
    }

    public int getCameraOrientation() {
        // Same computation as getImageRoate, but it uses the display rotation captured at
        // construction instead of the live device rotation.
        return CameraUtils.getImageOrient(cameraInfo,getActivityRoate(),mCameraId);
    }

    public int getActivityRoate() {
        // Turns Surface.ROTATION_* constants into degrees; unknown values count as 0.
        switch (activityRotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 获取设备旋转的角度
     */
    public int getDeviceRoation() {
        // ----------------------------------------------------------------------------------
        // 这里这步用得是设备的方向旋转
        // ----------------------------------------------------------------------------------
        return mDeviceRotationDetector.getRotationDegree();
    }

    public void onResume() {
        try {
            // Passing false keeps the preview size chosen earlier, and mCameraId reopens whichever
            // camera was last opened or set.
            startCamera(mCameraId, false);
        }catch ( Exception  e){
            e.printStackTrace();
        }
    }

    public void onPause() {
        // Releases the camera; the stored preview size and texture are kept for the next onResume.
        stopCamera();
    }

    public void setCameraId(int currentCameraId) {
        // Changes only the id used by the next onResume or switchCamera; an open camera is not
        // reopened.
        this.mCameraId = currentCameraId;
    }

    /**
     * openCameraError comes either from a permission denial or from an exception while opening;
     * justOneCamera is reported before the open attempt.
     */
    public interface  CameraCallBack{
        void openCameraSucceed(Camera camera, int cameraId);
        void openCameraError(Exception e);
        void onPreviewFrame(byte[] data, Camera mCamera);
        void justOneCamera();
    }
}
