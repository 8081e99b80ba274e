/*
 * Writes a bitmap to a timestamp-named JPEG file in app storage and returns its path.
 */
package com.teldatec.easylib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtils {

    /** 存为应用图片目录下的 JPEG，返回文件路径 */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is unavailable, so the internal
            // files directory is used instead.
            dir = context.getFilesDir();
        }
        // Two saves in the same millisecond get the same name, and the second overwrites the
        // first.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
