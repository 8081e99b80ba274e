/*
 * Stand-in for the few OpenCV members this project calls (org.opencv): the served OpenCV build
 * carries Android natives that do not load on this host, so these do the same work in Java on a
 * byte matrix (rows x cols x channels).
 */
package org.opencv.core;

public class Rect {
    public int x, y, width, height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
