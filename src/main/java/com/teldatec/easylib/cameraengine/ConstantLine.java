/*
 * Builds a static table of point index pairs.
 */
package com.teldatec.easylib.cameraengine;

/**
 * 人脸关键点的连线：脸部轮廓 0-32 依次相连，每对为一条线段的两个点。
 */
public class ConstantLine {

    public static final short[] kConnections = new short[64];

    static {
        // The 32 segments fill the 64 slots: segment 0 is points 0 and 1, and segment 31 is points
        // 31 and 32.
        for (short i = 0; i < 32; i++) {
            kConnections[i * 2] = i;
            kConnections[i * 2 + 1] = (short) (i + 1);
        }
    }
}
