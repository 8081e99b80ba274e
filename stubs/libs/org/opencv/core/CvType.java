/*
 * Stand-in for the few OpenCV members this project calls (org.opencv): the served OpenCV build
 * carries Android natives that do not load on this host, so these do the same work in Java on a
 * byte matrix (rows x cols x channels).
 */
package org.opencv.core;

public class CvType {
    public static final int CV_8UC1 = 0;
    public static final int CV_8UC3 = 16;
    public static final int CV_8UC4 = 24;

    static int channels(int type) {
        return type / 8 + 1;
    }
}
