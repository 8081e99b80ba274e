/*
 * Stand-in for the few OpenCV members this project calls (org.opencv): the served OpenCV build
 * carries Android natives that do not load on this host, so these do the same work in Java on a
 * byte matrix (rows x cols x channels).
 */
package org.opencv.core;

public class Mat {
    int rows, cols, channels;
    byte[] data;

    public Mat(int rows, int cols, int type) {
        this(rows, cols, CvType.channels(type), new byte[rows * cols * CvType.channels(type)]);
    }

    Mat(int rows, int cols, int channels, byte[] data) {
        this.rows = rows;
        this.cols = cols;
        this.channels = channels;
        this.data = data;
    }

    void set(Mat other) {
        rows = other.rows;
        cols = other.cols;
        channels = other.channels;
        data = other.data;
    }

    public void copyTo(Mat m) {
        m.set(new Mat(rows, cols, channels, data.clone()));
    }

    public void release() {
        set(new Mat(0, 0, channels, new byte[0]));
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int height() {
        return rows;
    }

    public int width() {
        return cols;
    }

    public int channels() {
        return channels;
    }

    public int put(int row, int col, byte[] src) {
        int at = (row * cols + col) * channels, n = Math.min(src.length, data.length - at);
        System.arraycopy(src, 0, data, at, n);
        return n;
    }

    public int get(int row, int col, byte[] dst) {
        int at = (row * cols + col) * channels, n = Math.min(dst.length, data.length - at);
        System.arraycopy(data, at, dst, 0, n);
        return n;
    }

    public Mat submat(Rect r) {
        Mat m = new Mat(r.height, r.width, channels, new byte[r.width * r.height * channels]);
        for (int y = 0; y < r.height; y++) {
            System.arraycopy(data, ((r.y + y) * cols + r.x) * channels, m.data, y * r.width * channels, r.width * channels);
        }
        return m;
    }
}
