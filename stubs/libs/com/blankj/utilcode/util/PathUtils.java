/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import android.os.Environment;
import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** The app's pictures folder on external storage, ending with a separator. */
    public static String getExternalAppPicturesPath() {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir == null ? "" : dir.getAbsolutePath() + File.separator;
    }
}
