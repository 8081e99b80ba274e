/*
 * Static helpers around the legacy Camera API: opening and releasing a camera, choosing a preview
 * size, checking which facings exist, computing frame rotation and turning a preview frame into a
 * Bitmap.
 */
package com.teldatec.easylib.cameraengine.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 相机工具
 */
public class CameraUtils {

    public static Camera openCamera(int cameraId) {
        return Camera.open(cameraId);
    }

    public static void stopCamera(Camera camera) {
        // Clearing the callback first stops frames from reaching it during teardown. After release
        // the Camera object cannot be used again.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
    }

    /**
     * 与目标尺寸（宽为长边）宽高比最接近的预览尺寸，比例相同时取面积最接近的
     */
    public static Camera.Size findBestPreviewSizeValue(Point screenResolution, Camera camera) {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        // Dividing the long side by the short side lets portrait and landscape sizes compare
        // alike; max(1, ...) avoids dividing by zero.
        float want = Math.max(screenResolution.x, screenResolution.y) / (float) Math.max(1, Math.min(screenResolution.x, screenResolution.y));
        long area = (long) screenResolution.x * screenResolution.y;
        // The current preview size is kept when the camera lists no sizes.
        Camera.Size best = camera.getParameters().getPreviewSize();
        float bestRatio = Float.MAX_VALUE;
        long bestArea = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float ratio = Math.abs(Math.max(s.width, s.height) / (float) Math.min(s.width, s.height) - want);
            long areaDiff = Math.abs((long) s.width * s.height - area);
            // Ratios within 0.01 count as equal, and then the closer area wins. For a 1080x1920
            // target, 1280x720 and 1920x1080 both match 16:9, and 1920x1080 wins with an area
            // difference of 0.
            if (ratio < bestRatio - 0.01f || (Math.abs(ratio - bestRatio) <= 0.01f && areaDiff < bestArea)) {
                best = s;
                bestRatio = ratio;
                bestArea = areaDiff;
            }
        }
        return best;
    }

    /** 前置摄像头的画面需要镜像 */
    public static boolean isFlip(int cameraId) {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static boolean hasFrontCamera() {
        return hasFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static boolean hasBackCamera() {
        return hasFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private static boolean hasFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // One CameraInfo is refilled for each id. The loop returns on the first match, and the
        // method returns false when there are no cameras.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }

    /**
     * 预览数据要旋转的角度，使画面在设备转过 rotation 度时为正
     */
    public static int getImageOrient(Camera.CameraInfo info, int rotation, int cameraId) {
        if (info == null) {
            return 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Worked values: a front camera at 270 with rotation 90 gives 0, and a back camera at
            // 90 with rotation 270 gives (90-270+360)%360 = 180.
            return (info.orientation + rotation) % 360;
        }
        return (info.orientation - rotation + 360) % 360;
    }

    /** 预览帧转为图片 */
    public static Bitmap getPreviewBitmap(byte[] data, int format, Camera.Size size) {
        // Null strides let YuvImage derive them from the width. The format must be one YuvImage
        // accepts, such as NV21.
        YuvImage image = new YuvImage(data, format, size.width, size.height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
