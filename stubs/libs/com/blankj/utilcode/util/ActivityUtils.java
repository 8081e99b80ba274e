/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Starts the activity from the app, in a new task as an application context needs. */
    public static void startActivity(Class<? extends Activity> clz) {
        Utils.getApp().startActivity(new Intent(Utils.getApp(), clz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
