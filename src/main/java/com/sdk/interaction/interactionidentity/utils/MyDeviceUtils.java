/*
 * Builds a device identifier string from the first non-empty source, in order: Wi-Fi MAC address,
 * IMEI, then SIM serial number. Each source is tagged with a prefix naming it. Without
 * READ_PHONE_STATE granted, or when all three sources are empty, it returns an empty string.
 */
package com.sdk.interaction.interactionidentity.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * <p>
 * 设备工具
 * </p>
 */
public class MyDeviceUtils {

    /**
     * 获得设备信息
     * 优先使用wifi
     * 获得imei号
     * 使用sn号
     */
    public static String getDeviceInfo(Context mContext) {
        StringBuilder deviceId = new StringBuilder("");

        /** 需要读取手机状态权限 */
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            //获取wifi mac
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            // The MAC prefix is plain "wifi" followed directly by the address with no underscore,
            // whereas the other sources use imei_ and sn_.
            String wifiMac = wifi.getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(wifiMac)) {
                deviceId.append("wifi");
                deviceId.append(wifiMac);

                return deviceId.toString();
            }


            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

            /** 获取IMEI */
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                deviceId.append("imei_");
                deviceId.append(imei);

                return deviceId.toString();
            }
            /** 取不到IMEI的话，获取sn号 */
            String snCode = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(snCode)) {
                deviceId.append("sn_");
                deviceId.append(snCode);

                return deviceId.toString();
            }
        }

        // Reached when the permission is missing or every source is empty; the builder is still
        // empty here.
        return deviceId.toString();
    }
}
