/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences under a file name; "spUtils" when none is given. */
public final class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
