/*
 * Records page visits by writing debug log lines tagged AnalysisService, each with the activity's
 * local class name.
 */
package com.teldatec.easylib.umdata;

import android.app.Activity;
import android.util.Log;

/**
 * 页面统计：记录页面的进入与离开
 */
public class AnalysisService {

    private static final String TAG = "AnalysisService";

    public static void onResume(Activity activity) {
        Log.d(TAG, "resume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "pause " + activity.getLocalClassName());
    }
}
