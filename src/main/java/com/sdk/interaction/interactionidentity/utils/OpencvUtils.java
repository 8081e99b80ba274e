package com.sdk.interaction.interactionidentity.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.uls.multifacetrackerlib.bean.FaceInfo;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;

/**
 * <p>
 * Opencv工具
 * </p>
 */
public class OpencvUtils {

    /**
     * FaceRect to OpenCV Rect
     *
     * @param faceRect
     * @return
     */
    public static Rect getScaleFaceRect(RectF faceRect, int width, int height) {
        // Changes the caller's RectF in place. Each side widens by w/7 and the top rises by h/4;
        // the bottom stays. A 70×80 box at (100,100) becomes left 90, top 80, right 180, bottom
        // 180, so 90×100.
        float w = faceRect.width();
        float h =faceRect.height();
        // 这里的 w/7, h/4 请按照实际情况进行调整
        faceRect.left -= w / 7;
        faceRect.right += w / 7;

        faceRect.top -= h / 4;

        // Only left and top are clamped to 0, and the size runs from there to the right and bottom
        // edges. A right or bottom edge past the image is trimmed to width − x1 or height − y1.
        int x1 = Math.max((int) faceRect.left, 0);
        int y1 = Math.max((int) faceRect.top, 0);
        int cw = (int) faceRect.right - x1;
        int ch = (int) faceRect.bottom - y1;
        if ((int) faceRect.right > width) {
            cw = width - x1;
        }
        if ((int) faceRect.bottom > height) {
            ch = height - y1;
        }
        return new Rect(x1, y1, cw, ch);
    }

    public static byte[] matToByteArray(Mat mat) {
        // Sized for 8-bit data as rows × cols × channels. A 640×480 BGR mat needs 921,600 bytes.
        byte[] bytes = new byte[mat.height() * mat.width() * mat.channels()];
        mat.get(0, 0, bytes);
        return bytes;
    }

    /**
     * Mat NV21ToBgr、旋转、镜像
     *
     * @param nv21Byte nv21 的数据
     * @param isMirror 是否镜像 true 镜像
     * @param rotation 旋转角度[0, 90, 180, 270]
     * @param width    nv21 的宽
     * @param height   nv21 的高
     * @return Mat
     */
    public static Mat nv21ToBgrMatRotateFlip(byte[] nv21Byte, boolean isMirror, int rotation, int width, int height) {
        return nv21ToMatRotateFlip(nv21Byte, isMirror, rotation, width, height, Imgproc.COLOR_YUV2BGR_NV21, 3);
    }

    /**
     * Mat NV21ToRgba、旋转、镜像
     *
     * @param nv21Byte nv21 的数据
     * @param isMirror 是否镜像 true 镜像
     * @param rotation 旋转角度[0, 90, 180, 270]
     * @param width    nv21 的宽
     * @param height   nv21 的高
     * @return Mat
     */
    public static Mat nv21ToRgbaMatRotateFlip(byte[] nv21Byte, boolean isMirror, int rotation, int width, int height) {
        return nv21ToMatRotateFlip(nv21Byte, isMirror, rotation, width, height, Imgproc.COLOR_YUV2RGBA_NV21, 4);
    }

    /**
     * NV21 to Opencv mat base on rotate、flip
     *
     * @param nv21Byte    nv21 图片数据
     * @param isMirror    是否翻转，true：翻转；false：不翻转
     * @param rotate      旋转角度(0,90,180,270)
     * @param height      nv21 检测的高
     * @param width       nv21 检测的宽
     * @param srcCvtColor 源图像转目标图像形式
     * @param dstCvtColor 目标图像形式
     * @return Mat
     */
    public static Mat nv21ToMatRotateFlip(byte[] nv21Byte, boolean isMirror, int rotate, int width, int height, int srcCvtColor, int dstCvtColor) {
        // NV21 is a full-height Y plane followed by a half-height interleaved VU plane. So the
        // single-channel mat has height × 3/2 rows: 640×480 gives 720 rows of 640 bytes. nv21Byte
        // must hold width × height × 3/2 bytes.
        Mat mat = new Mat(height + (height >> 1), width, CvType.CV_8UC1);
        mat.put(0, 0, nv21Byte);
        // dstCvtColor is used as the output channel count: 3 for BGR, 4 for RGBA.
        Imgproc.cvtColor(mat, mat, srcCvtColor, dstCvtColor);
        // Flip codes: 0 flips about the x-axis, 1 about the y-axis, −1 about both. Mirroring is
        // folded into the same flip that completes each rotation.
        switch (rotate) {
            case 0:
                if (isMirror) {
                    Core.flip(mat, mat, 1);
                }
                break;
            case 90:
                Core.transpose(mat, mat);
                if (isMirror) {
                    Core.flip(mat, mat, -1);
                } else {
                    Core.flip(mat, mat, 0);
                }
                break;
            case 180:
                if (isMirror) {
                    Core.flip(mat, mat, 0);
                } else {
                    Core.flip(mat, mat, -1);
                }
                break;
            case 270:
                Core.transpose(mat, mat);
                if (!isMirror) {
                    Core.flip(mat, mat, 1);
                }
                break;
            // Any other angle returns the converted frame unrotated and unmirrored, even when
            // isMirror is true.
            default:
                break;
        }
        return mat;
    }

    /**
     * Draw frames
     *
     * @param bmp
     * @param r
     * @return
     */
    public static Bitmap drawRect(Bitmap bmp, FaceInfo r) {
        // Draws on an ARGB_8888 copy and leaves the input bitmap unchanged.
        Bitmap bmpCanvas = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpCanvas);
        canvas.drawBitmap(bmp, 0, 0, null);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(r.getRect(), paint);
        // 关键点
        for (int j = 0; j < r.getPoints().length; j += 2) {
            canvas.drawPoint(r.getPoints()[j], r.getPoints()[j + 1], paint);
        }
        return bmpCanvas;
    }


    /**
     * 根据矩形框裁剪Mat
     *
     * @param mat 原始Mat
     * @param cut 裁剪框
     * @return
     */
    public static Bitmap getCroppedImage(Mat mat, Rect cut) {
        // Crops only when the box lies entirely inside the mat; otherwise the whole mat is
        // converted. submat shares pixels with the source.
        if (null != cut
                && cut.x >= 0 && cut.width >= 0 && (cut.x + cut.width) <= mat.cols()
                && cut.y >= 0 && cut.height >= 0 && (cut.y + cut.height) <= mat.rows()) {
            mat = mat.submat(cut);
        }
        // The bitmap takes the mat's final size, which is the cropped size when the crop applied.
        Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, bitmap);
        return bitmap;
    }


}
