/*
 * Converts a YUV Image into one packed byte array laid out as I420 or NV21, clipped to the image's
 * crop rectangle. getDataFromImage checks both the requested layout and the image format, then
 * sizes the output from the format's bits per pixel. For each plane it works out where that
 * plane's samples start in the output and how far apart they lie, then passes the plane's bytes to
 * NativeUtils.getDataFromImage to copy.
 */
package com.teldatec.easylib.cameraengine.video.mediacodecplayer.media;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Build;

import com.teldatec.easylib.utils.L;
import com.teldatec.easylib.utils.NativeUtils;

import java.nio.ByteBuffer;

public class ImageToData {

    public static String TAG = "ImageToData";
    public static final int COLOR_FormatI420 = 1;
    public static final int COLOR_FormatNV21 = 2;

    /**
     * Only YUV_420_888, NV21 and YV12 pass; any other format makes getDataFromImage throw.
     */
    private static boolean isImageFormatSupported(Image image) {
        int format = image.getFormat();
        switch (format) {
            case ImageFormat.YUV_420_888:
            case ImageFormat.NV21:
            case ImageFormat.YV12:
                return true;
        }
        return false;
    }

    public static byte[] getDataFromImage(Image image, int colorFormat, boolean verbose) {

        if (verbose) {
            L.v(TAG, "Start reading data from planes 0");
        }

        if (colorFormat != COLOR_FormatI420 && colorFormat != COLOR_FormatNV21) {
            throw new IllegalArgumentException("only support COLOR_FormatI420 "
                    + "and COLOR_FormatNV21");
        }
        if (!isImageFormatSupported(image)) {
            throw new RuntimeException("can't convert Image to byte array, format " + image.getFormat());
        }
        // Before Lollipop the full image bounds serve as the crop.
        Rect crop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? image.getCropRect() : new Rect(0, 0, image.getWidth(), image.getHeight());

        int format = image.getFormat();
        int width = crop.width();
        int height = crop.height();
        Image.Plane[] planes = image.getPlanes();
        // For YUV_420_888 getBitsPerPixel is 12, so a 640x480 crop gives 640*480*12/8 = 460800
        // bytes: 307200 of luma, then 153600 of chroma.
        byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        // Scratch row buffer for the native copy, sized to the luma plane's row stride.
        byte[] rowData = new byte[planes[0].getRowStride()];
        if (verbose) L.v(TAG, "Start reading data from planes 1");

        // pixelStride and pixelOffset describe the output: the step between consecutive samples of
        // the current plane in data, and the index of its first sample.
        int pixelStride = 1;
        int pixelOffset = 0;
        for (int i = 0; i < planes.length; i++) {
            switch (i) {
                case 0:
                    pixelStride = 1;
                    pixelOffset = 0;
                    break;
                case 1:
                    if (colorFormat == COLOR_FormatI420) {
                        pixelStride = 1;
                        // I420 puts U right after luma, at 307200 for 640x480, and V one
                        // quarter-size plane later, at 384000.
                        pixelOffset = width * height;
                    } else if (colorFormat == COLOR_FormatNV21) {
                        // NV21 stores chroma as interleaved V,U pairs after luma, so U takes every
                        // second byte starting one past the luma end, while V (plane 2) starts at
                        // the luma end itself.
                        pixelStride = 2;
                        pixelOffset = width * height + 1;
                    }
                    break;
                case 2:
                    if (colorFormat == COLOR_FormatI420) {
                        pixelStride = 1;
                        pixelOffset = (int) (width * height * 1.25);
                    } else if (colorFormat == COLOR_FormatNV21) {
                        pixelStride = 2;
                        pixelOffset = width * height;
                    }
                    break;
            }
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            // bytesPerPixel holds the source plane's step between samples in buf, while
            // pixelStride is the step in data.
            int bytesPerPixel = planes[i].getPixelStride();
            if (verbose) {
                L.v(TAG, "pixelStride " + bytesPerPixel);
                L.v(TAG, "rowStride " + rowStride);
                L.v(TAG, "width " + width);
                L.v(TAG, "height " + height);
                L.v(TAG, "buffer size " + buffer.remaining());
            }
            // chroma planes are subsampled by half in each dimension
            int shift = (i == 0) ? 0 : 1;
            // Chroma dimensions are halved, e.g. 640x480 becomes 320x240; the crop offsets are
            // passed unshifted, together with shift.
            int w = width >> shift;
            int h = height >> shift;
            // The whole remaining plane buffer is copied into a Java array, which moves the
            // buffer's position to its limit.
            byte[] buf = new byte[buffer.remaining()];
            buffer.get(buf, 0, buf.length);
            NativeUtils.getDataFromImage(buf, data, rowData, rowStride, h, w, crop.top, crop.left, shift, bytesPerPixel, pixelStride, pixelOffset);
            if (verbose) L.v(TAG, "Finished reading data from plane " + i);
        }
        if (verbose) L.v(TAG, "End reading data from planes");
        return data;
    }
}
