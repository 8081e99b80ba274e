/*
 * Reads device details straight from Build fields.
 */
package com.sdk.interaction.interactionidentity.utils;

import android.os.Build;

import java.util.UUID;

/**
 * 设备信息（无需 Context）
 */
public class DeviceUtils {

    /** 由设备的硬件与版本信息得出的固定编号 */
    public static String getDeviceId() {
        // Hashing the joined fields with nameUUIDFromBytes (MD5-based) gives the same value on
        // every call on one device. Dropping the four dashes leaves 32 hex characters.
        String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(info.getBytes()).toString().replace("-", "");
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
