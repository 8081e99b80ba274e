/*
 * Static helpers that read facts about the running app from the platform: version name and code,
 * package name and label, a distribution channel, the debuggable flag, a vendor system property,
 * foreground state and a process name. Version name, channel and debug flag are cached in static
 * fields after the first successful lookup, so later calls skip the platform and ignore any
 * different context. The channel lookup scans the installed APK's entries and then falls back to
 * two manifest meta-data keys through getAppMetaData. Most lookups print failures and return
 * empty, zero or false instead of throwing.
 */
package com.teldatec.easylib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 应用信息
 */
public class AppInfo {
    /**
     * Manifest meta-data keys, tried in this order only when the APK scan finds no channel entry.
     */
    private static final String DEFAULT_META_DATA_STRING = "CHANNEL"; //默认读取的metadata name
    private static final String UMENG_META_DATA_STRING = "UMENG_CHANNEL"; //默认读取的metadata name
    /**
     * Matched as the prefix "META-INF/channels"; the channel is the text after the first
     * underscore.
     */
    private static final String DEFAULT_KEY_STRING = "channels"; //apk 中 META-INF 下渠道文件名前缀

    /**
     * Shared cache where empty means not loaded, so an empty versionName triggers a fresh lookup
     * on every call.
     */
    private static String appVersion = ""; //应用版本号
    private static String appChannel = ""; //应用渠道

    /**
     * Boxed so that null can mean not yet computed, distinct from a cached false.
     */
    private static Boolean isDebug = null;

    /**
     * 获取当前应用版本名
     */
    public static String getCurrentVersionName(Context context) {
        // Always asks for the three-part form, so public callers only ever get that form.
        return getCurrentVersionName(context, true);
    }


    /**
     * 获取当前应用版本名
     * 若versionName为x.y.z.w：如果zipUpdate为true,则返回 x.y.z,默认截断；
     * 若versionName为x.y.z：直接返回x.y.z
     */
    private static String getCurrentVersionName(Context context, boolean zipUpdate) {
        // The cache holds the already shortened value, so zipUpdate only matters on the first
        // successful call.
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }

        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (zipUpdate && !TextUtils.isEmpty(appVersion)) {
                String[] ds = appVersion.split("\\.");
                if (ds.length >= 3) { //x.y.z,o.w
                    appVersion = ds[0] + "." + ds[1] + "." + ds[2];
                } else if (ds.length >= 2) { //x.y
                    appVersion = ds[0] + "." + ds[1] + ".0";
                } else if (ds.length >= 1) { //x
                    appVersion = ds[0] + ".0.0";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The cache was empty on entry, so an empty string is returned and the next call
            // retries.
            e.printStackTrace(System.err);
        }
        return appVersion;
    }


    /**
     * 获取当前应用的版本号
     */
    public static int getCurrentVersionCode(Context context) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return versionCode;
    }


    /**
     * 获取当前应用包名
     */
    public static String getPackageName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            return info.packageName;
        }
        return "";
    }


    /**
     * 获取当前应用名
     */
    public static String getAppName(Context context) {
        String app;
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            app = info.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to the package name when the label cannot be loaded.
            app = context.getPackageName();
        }
        return app;
    }


    /**
     * 获取应用渠道
     */
    public static String getChannelFromApk(Context context) {
        // An empty cache sends the call through the whole search again, including when every
        // source gave nothing before.
        if (!TextUtils.isEmpty(appChannel)) {
            return appChannel;
        }

        // sourceDir is the installed APK file, which is read here as a zip archive.
        String apkPath = context.getApplicationInfo().sourceDir;
        String key = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apkPath);

            Enumeration e = zipfile.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                String entryName = entry.getName();
                // The first matching entry in archive order wins, and any later channel entries
                // are ignored.
                if (entryName.startsWith("META-INF/" + DEFAULT_KEY_STRING)) {
                    key = entryName;
                    break;
                }
            }

        } catch (Exception readError) {
            readError.printStackTrace();
        } finally {
            // Closing in finally releases the archive whether the scan ended by break, by running
            // out of entries, or by an exception.
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }

        }

        // For example, "META-INF/channels_store_a" gives "store_a". A name with no underscore, or
        // one that ends in an underscore, leaves the channel unset.
        int start = key.indexOf("_");
        if (start >= 0 && start < key.length() - 1) {
            appChannel = key.substring(start + 1);
        }

        if (TextUtils.isEmpty(appChannel)) {
            appChannel = getAppMetaData(context, DEFAULT_META_DATA_STRING);
        }

        if (TextUtils.isEmpty(appChannel)) {
            appChannel = getAppMetaData(context, UMENG_META_DATA_STRING);
        }

        return appChannel;
    }


    /**
     * 获取某个key的 metadata值
     */
    public static String getAppMetaData(Context ctx, String key) {
        String resultData = "";
        try {
            ApplicationInfo applicationInfo = ctx.getPackageManager().
                    getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                // A key absent from the bundle yields null from getString. Any exception is
                // printed and the empty default is returned.
                resultData = applicationInfo.metaData.getString(key);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultData;
    }


    public static boolean isDebug(Context context) {
        // A null context or missing ApplicationInfo leaves the cache unset, so this call returns
        // false and a later call can still compute the value.
        if (isDebug == null && context != null) {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        }
        return isDebug != null ? isDebug : false;
    }


    /**
     * 判断是否是 MIUI_V5
     */
    public static boolean isMIUI_V5() {
        Class<?> spClz;
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection. Any
            // lookup or invoke error yields false.
            spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored.
            String name = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            // The comparison ignores case, so "v5" also matches. Every other version returns
            // false.
            if (name != null && name.equalsIgnoreCase("V5")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断程序是否在前台
     */
    public static boolean isForeGround(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = activityManager.getRunningAppProcesses();
        if (!pids.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo info : pids) {
                // Only the process whose name exactly equals the package name is checked, and the
                // first match decides the result.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }


    /**
     * 获取指定pid的进程名称
     */
    public static String getProcessName(int pid) {
        String procName = "";
        BufferedReader reader = null;
        try {
            // The first line of the process's cmdline file is taken as its name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // readLine returns null for an empty file, and that null is returned unchanged.
            procName = reader.readLine();
            if (!TextUtils.isEmpty(procName)) {
                procName = procName.trim();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Returns "" when the file cannot be opened or read.
        return procName;
    }
}
