/*
 * Stand-in for the few OpenCV members this project calls (org.opencv): the served OpenCV build
 * carries Android natives that do not load on this host, so these do the same work in Java on a
 * byte matrix (rows x cols x channels).
 */
package org.opencv.core;

public class Core {
    /** Mirrors: code 0 around the x axis, positive around the y axis, negative around both. */
    public static void flip(Mat src, Mat dst, int code) {
        Mat out = new Mat(src.rows, src.cols, src.channels, new byte[src.data.length]);
        for (int y = 0; y < src.rows; y++) {
            for (int x = 0; x < src.cols; x++) {
                int ty = code <= 0 ? src.rows - 1 - y : y, tx = code != 0 ? src.cols - 1 - x : x;
                System.arraycopy(src.data, (y * src.cols + x) * src.channels, out.data, (ty * src.cols + tx) * src.channels, src.channels);
            }
        }
        dst.set(out);
    }

    public static void transpose(Mat src, Mat dst) {
        Mat out = new Mat(src.cols, src.rows, src.channels, new byte[src.data.length]);
        for (int y = 0; y < src.rows; y++) {
            for (int x = 0; x < src.cols; x++) {
                System.arraycopy(src.data, (y * src.cols + x) * src.channels, out.data, (x * src.rows + y) * src.channels, src.channels);
            }
        }
        dst.set(out);
    }
}
