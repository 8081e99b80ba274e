/*
 * Keeps a static list of live activities, filled by the lifecycle callbacks that register
 * installs; finishAllActivities asks each listed activity to finish.
 */
package com.teldatec.easylib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建的 Activity，可一次全部关闭
 */
public class ActivityUtils {

    /**
     * Activities are held in creation order, and an entry leaves only when its activity is
     * destroyed.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    /** 从此开始记录该 Application 的 Activity */
    public static void register(Application app) {
        // Each call to register adds one more callback, so every activity is listed once per call.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static void finishAllActivities() {
        // Iterating over a copy means removals from the list during the loop cannot throw
        // ConcurrentModificationException. finish only requests closing, so entries leave later,
        // when each activity is destroyed.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
