/*
 * Stand-in for the few OpenCV members this project calls (org.opencv): the served OpenCV build
 * carries Android natives that do not load on this host, so these do the same work in Java on a
 * byte matrix (rows x cols x channels).
 */
package org.opencv.imgproc;

import org.opencv.core.Mat;

public class Imgproc {
    public static final int COLOR_YUV2BGR_NV21 = 93;
    public static final int COLOR_YUV2RGBA_NV21 = 96;

    /** Turns an NV21 matrix (height * 3 / 2 rows of one channel) into BGR or RGBA. */
    public static void cvtColor(Mat src, Mat dst, int code, int dstCn) {
        int w = src.cols(), h = src.rows() * 2 / 3, cn = code == COLOR_YUV2RGBA_NV21 ? 4 : 3;
        byte[] in = new byte[src.rows() * w];
        src.get(0, 0, in);
        Mat out = new Mat(h, w, cn == 4 ? 24 : 16);
        byte[] px = new byte[h * w * cn];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int yy = in[y * w + x] & 0xff, uv = w * h + (y / 2) * w + (x & ~1);
                int v = (in[uv] & 0xff) - 128, u = (in[uv + 1] & 0xff) - 128;
                int r = clamp(yy + 1.402 * v), g = clamp(yy - 0.344 * u - 0.714 * v), b = clamp(yy + 1.772 * u);
                int at = (y * w + x) * cn;
                px[at] = (byte) (cn == 4 ? r : b);
                px[at + 1] = (byte) g;
                px[at + 2] = (byte) (cn == 4 ? b : r);
                if (cn == 4) {
                    px[at + 3] = (byte) 255;
                }
            }
        }
        out.put(0, 0, px);
        out.copyTo(dst);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}
