/*
 * Starts the card-reading screen and asks for the permissions it needs. readIDCard stores the
 * callback in the FastEidSDK singleton before launching, and ReadCardActivity reads it in
 * onCreate. startReadCardActivityForResult registers no callback and relies on the activity
 * result, which is RESULT_CANCELED after back.
 */
package com.unionpay.fasteid.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.unionpay.fasteid.FastEidSDK;
import com.unionpay.fasteid.activity.ReadCardActivity;

public class ActivityUtils {

    /**
     * 刷身份证
     */
    public static void readIDCard(Context context, FastEidSDK.FastEidCallback callback) {
        // Must come before startActivity, because ReadCardActivity reads the callback in onCreate;
        // a null callback leaves any earlier one in place.
        FastEidSDK.getInstance().setEidCallback(callback);
        context.startActivity(new Intent(context, ReadCardActivity.class));
    }

    /**
     * 以指定requestCode跳转至读卡页面
     */
    public static void startReadCardActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ReadCardActivity.class), requestCode);
    }

    /**
     * 验证权限
     */
    public static void verifyRequestPermissions(Activity activity) {
        // Below Android 6.0, permissions are granted at install, so nothing is requested. If any
        // one of the three is missing, all three are asked for again with code 101, which
        // ReadCardActivity checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.NFC};
            int write = ActivityCompat.checkSelfPermission(activity, permissions[0]);
            int read = ActivityCompat.checkSelfPermission(activity, permissions[1]);
            int nfc = ActivityCompat.checkSelfPermission(activity, permissions[2]);
            if (write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED || nfc != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 101);
            }
        }
    }
}
