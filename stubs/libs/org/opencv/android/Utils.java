/*
 * Stand-in for the few OpenCV members this project calls (org.opencv): the served OpenCV build
 * carries Android natives that do not load on this host, so these do the same work in Java on a
 * byte matrix (rows x cols x channels).
 */
package org.opencv.android;

import android.graphics.Bitmap;
import org.opencv.core.Mat;

public class Utils {
    /** Copies an RGBA (or grey) matrix into a bitmap of the same size. */
    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols(), h = mat.rows(), cn = mat.channels();
        byte[] data = new byte[w * h * cn];
        mat.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            int r = data[i * cn] & 0xff, g = cn > 1 ? data[i * cn + 1] & 0xff : r, b = cn > 2 ? data[i * cn + 2] & 0xff : r;
            pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
