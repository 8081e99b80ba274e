/*
 * Reads the screen width in pixels and converts dip to pixels, both from the context's display
 * metrics.
 */
package com.teldatec.easylib.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int convertDip2Px(Context context, int dip) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
        // + 0.5, which is 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
