/*
 * Encodes a bitmap as JPEG and then as Base64 text in one step.
 */
package com.sdk.interaction.interactionidentity.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转字符串
 */
public class PictureUtils {

    /** JPEG 压缩后的 Base64；null 时为 null */
    public static String bitmaptoString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the output on one line, without the line breaks every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
