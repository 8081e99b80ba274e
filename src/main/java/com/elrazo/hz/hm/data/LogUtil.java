/*
 * Wraps the Logger library behind one static switch: d and json print only after init(true), and
 * print nothing before init is called because the flag starts false.
 */
package com.elrazo.hz.hm.data;

import com.orhanobut.logger.Logger;

/**
 * 日志：init(true) 时输出，否则不输出
 */
public class LogUtil {

    private static boolean enabled;

    public static void init(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void d(String msg) {
        if (enabled) {
            Logger.d(msg);
        }
    }

    public static void json(String json) {
        if (enabled) {
            Logger.json(json);
        }
    }
}
