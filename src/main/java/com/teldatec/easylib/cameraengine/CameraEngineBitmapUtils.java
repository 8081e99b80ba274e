/*
 * Writes bitmaps as full-quality JPEG files into a shared folder and builds rotated or mirrored
 * copies through a Matrix, recycling the source bitmaps when asked. The folder defaults to one
 * under the public DCIM directory unless setFileDir set a non-empty path, and it is created on
 * demand.
 */
package com.teldatec.easylib.cameraengine;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraEngineBitmapUtils {

    private static String fileDir;

    public static String savePhotoToSDCard(Bitmap bitmap, boolean isRecycled) {
        String dir = getOrCreateDir();
        // Files are named by the current time in milliseconds, so two saves in the same
        // millisecond target the same file.
        File docPath = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(docPath);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            return docPath.getAbsolutePath();
        } catch (FileNotFoundException e) {
            docPath.delete();
            e.printStackTrace();
        } catch (IOException e) {
            docPath.delete();
            e.printStackTrace();
        } finally {
            try {
                // Recycling sits in finally, so with isRecycled true the bitmap is freed whether
                // the save worked or not, and callers must not use it afterwards.
                if (isRecycled) {
                    recycleBitmap(bitmap);
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap roateFlipBitmap(Bitmap oriBitmap, float angle, boolean isFlip, boolean isRecycled) {
        Matrix m = new Matrix();
        // postScale comes after the rotation, so the mirror is about the vertical axis of the
        // already rotated image; createBitmap shifts the result back to the origin.
        m.postRotate(angle);
        if (isFlip) {
            m.postScale(-1, 1);
        }
        return createBitmapByMatrix(oriBitmap, m, isRecycled);
    }

    public static Bitmap createBitmapByMatrix(Bitmap oriBitmap, Matrix matrix, boolean isRecycled) {
        Bitmap bitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth(), oriBitmap.getHeight(), matrix, false);
        // createBitmap can hand back the source itself, for example at angle 0 with no flip, and
        // recycling it then would destroy the result.
        if (isRecycled && bitmap != oriBitmap) {
            recycleBitmap(oriBitmap);
        }
        return bitmap;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled() == false) bitmap.recycle();
    }

    private static String getOrCreateDir() {
        // A null or empty fileDir is replaced by the default folder, which is then kept for later
        // calls.
        if (TextUtils.isEmpty(fileDir))
            fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "TeldaTecApps";
        File file = new File(fileDir);
        if (!file.exists())
            file.mkdirs();
        return fileDir;
    }

    public static void setFileDir(String fileDir) {
        CameraEngineBitmapUtils.fileDir = fileDir;
    }
}
