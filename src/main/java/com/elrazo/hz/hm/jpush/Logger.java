/*
 * Wraps the five android.util.Log levels behind one switch, forwarding each tag and message
 * unchanged while LOG_ENABLE is true.
 */
package com.elrazo.hz.hm.jpush;

import android.util.Log;

public class Logger {

    /**
     * Setting this to false silences all five methods at once, because each one checks it before
     * calling Log.
     */
    private static final boolean LOG_ENABLE=true;

    public static void i(String TAG, String LOG) {
        if (LOG_ENABLE) {
            Log.i(TAG, LOG);
        }
    }

    public static void v(String TAG, String LOG) {
        if (LOG_ENABLE) {
            Log.v(TAG, LOG);
        }
    }

    public static void d(String TAG, String LOG) {
        if (LOG_ENABLE) {
            Log.d(TAG, LOG);
        }
    }

    public static void w(String TAG, String LOG) {
        if (LOG_ENABLE) {
            Log.w(TAG, LOG);
        }
    }

    public static void e(String TAG, String LOG) {
        if (LOG_ENABLE) {
            Log.e(TAG, LOG);
        }
    }
}
