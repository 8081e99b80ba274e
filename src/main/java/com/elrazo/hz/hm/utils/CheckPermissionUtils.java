/*
 * Lists which of the app's runtime permissions are still missing: checkPermission checks camera,
 * external storage write and read, and phone state, and returns only the ungranted ones, so an
 * empty array means all four are granted.
 */
package com.elrazo.hz.hm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查应用所需的权限
 */
public class CheckPermissionUtils {

    /** 应用所需权限：相机、存储、电话状态 */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * 返回尚未授予的权限
     */
    public static String[] checkPermission(Activity activity) {
        List<String> lacking = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                lacking.add(permission);
            }
        }
        // The result keeps the order of PERMISSIONS, e.g. only storage missing gives write then
        // read.
        return lacking.toArray(new String[0]);
    }
}
