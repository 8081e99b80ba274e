/*
 * Shows a short toast built on the application from EasyLibUtils, posting it to the main looper so
 * any thread can call it.
 */
package com.teldatec.easylib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.teldatec.easylib.EasyLibUtils;

/**
 * 短提示，任何线程都在主线程显示
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(final String msg) {
        MAIN.post(() -> Toast.makeText(EasyLibUtils.getApp(), msg, Toast.LENGTH_SHORT).show());
    }
}
