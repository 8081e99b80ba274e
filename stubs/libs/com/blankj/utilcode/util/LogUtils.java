/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object c : contents) {
            sb.append(sb.length() == 0 ? "" : " ").append(c);
        }
        Log.d(TAG, sb.toString());
    }

    public static void json(Object content) {
        Log.d(TAG, content instanceof String ? (String) content : GsonUtils.toJson(content));
    }
}
