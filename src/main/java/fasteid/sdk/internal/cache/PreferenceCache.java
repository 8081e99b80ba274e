/*
 * Reads and writes strings in one private SharedPreferences file that every call opens by name.
 */
package fasteid.sdk.internal.cache;

import android.content.Context;

/**
 * 读卡 SDK 的缓存（SharedPreferences "fasteid_cache"）
 */
public class PreferenceCache {

    private static final String NAME = "fasteid_cache";

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void saveString(Context context, String key, String value) {
        // apply commits to memory at once and writes to disk in the background. A getString right
        // after it already sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
