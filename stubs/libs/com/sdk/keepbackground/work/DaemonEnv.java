/*
 * Stand-in for the keep-alive library (com.sdk.keepbackground), which is not rebuilt: keeping the
 * process alive is the host's concern here, so it only records what it is asked.
 */
package com.sdk.keepbackground.work;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class DaemonEnv {
    public static void init(Context context) {
        Log.i("DaemonEnv", "keep-alive for " + context.getPackageName());
    }

    public static void whiteListMatters(Activity activity, String reason) {
        Log.i("DaemonEnv", "white list asked for: " + reason);
    }
}
