/*
 * Stand-in for the JPush push service (cn.jpush.android.api), which is not rebuilt: it gives this
 * install a registration id, tells the app's receiver of it as the service does, and keeps the
 * alias set for this device in its own preferences ("jpush": registration_id, alias).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.UUID;

public class JPushInterface {
    private static final String REGISTRATION = "cn.jpush.android.intent.REGISTRATION";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Registers this install once and broadcasts its registration id to the app. */
    public static void init(Context context) {
        if (prefs(context).getString("registration_id", null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).apply();
            context.sendBroadcast(new Intent(REGISTRATION).setPackage(context.getPackageName())
                    .putExtra("cn.jpush.android.REGISTRATION_ID", id));
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void setAlias(Context context, String alias, Object callback) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }
}
