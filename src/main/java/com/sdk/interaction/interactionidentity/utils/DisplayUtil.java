/*
 * Converts dip to pixels.
 */
package com.sdk.interaction.interactionidentity.utils;

import android.content.Context;

/**
 * 单位换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dip at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
