/*
 * Callbacks for drawing onto a canvas for screen or picture output.
 */
package com.teldatec.easylib.cameraengine;

import android.graphics.Canvas;

public interface DrawInterface
{
    public void onDrawToScreen(Canvas canvas);

    public void onDrawToPic(Canvas canvas, float times);
}
