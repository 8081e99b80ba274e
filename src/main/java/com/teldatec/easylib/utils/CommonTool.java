/*
 * Small helpers that check whether an Activity is still usable and turn an exception into text
 * with its stack trace.
 */
package com.teldatec.easylib.utils;

import android.app.Activity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 通用工具
 */
public class CommonTool {

    /** Activity 存在且未结束、未销毁 */
    public static boolean isInLifeCycle(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** 异常及其堆栈 */
    public static String getExceptionMessage(Exception e) {
        StringWriter sw = new StringWriter();
        // printStackTrace also writes any chained causes.
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
