/*
 * Stand-in for the unserved QMUI library (com.qmuiteam.qmui; its served 2.x is AndroidX): a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.qmuiteam.qmui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class QMUIDrawableHelper {
    /** Draws the laid-out view into a bitmap of its size; null when it has no size. */
    public static Bitmap createBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
