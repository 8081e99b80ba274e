/*
 * Turns an image Uri into a file path: null gives null, a file or scheme-less Uri gives its path,
 * and any other Uri is looked up in the DATA column through the content resolver, giving null when
 * no row is found.
 */
package com.elrazo.hz.hm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片 Uri 转文件路径
 */
public class ImageUtil {

    /**
     * file 路径直接返回，content 路径查媒体库的 DATA 列；查不到时为 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor on every return path, including the early return
        // inside.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
