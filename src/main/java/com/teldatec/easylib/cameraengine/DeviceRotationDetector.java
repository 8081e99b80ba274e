/*
 * Enables an orientation listener at construction when the device can detect orientation, and
 * stores each known reading rounded to a quarter turn.
 */
package com.teldatec.easylib.cameraengine;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 设备转过的角度，取最接近的 0、90、180、270
 */
public class DeviceRotationDetector {

    /**
     * Stays 0 until the first known orientation arrives, and stays 0 for good when detection is
     * unavailable.
     */
    private int rotationDegree;

    public DeviceRotationDetector(Context context) {
        OrientationEventListener listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    // Adding 45 rounds to the nearest quarter turn: 44 gives 0 and 46 gives 90.
                    // 350 gives 395/90*90 = 360, which the modulo wraps to 0.
                    rotationDegree = ((orientation + 45) / 90 * 90) % 360;
                }
            }
        };
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public int getRotationDegree() {
        return rotationDegree;
    }
}
