/*
 * Stand-in for the unserved QMUI library (com.qmuiteam.qmui; its served 2.x is AndroidX): a small
 * working replacement with only the members this project calls, written from its callers.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

/** Swipe-back's activity manager. No screen of this project swipes back, so there is nothing to keep. */
public class QMUISwipeBackActivityManager {

    public static void init(Application application) {
    }
}
