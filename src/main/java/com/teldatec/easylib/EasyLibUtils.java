/*
 * Holds the Application passed to init and starts Activity tracking. getApp returns null until
 * init runs, so init must run before any code that calls getApp.
 */
package com.teldatec.easylib;

import android.app.Application;

import com.teldatec.easylib.utils.ActivityUtils;

/**
 * 库的入口：保存 Application，供不带 Context 的工具使用。
 */
public class EasyLibUtils {

    private static Application app;

    public static void init(Application application) {
        app = application;
        ActivityUtils.register(application);
    }

    public static Application getApp() {
        return app;
    }
}
