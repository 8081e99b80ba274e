/*
 * Stand-in for the unserved Luban image compressor (top.zibin.luban): a small working replacement
 * with only the members this project calls, written from its callers. Images above the ignore
 * size are scaled down by halves to at most 1280 px and saved as JPEG in the target folder.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private String targetDir;
    private int ignoreKb = 100;
    private List<String> paths = new ArrayList<>();

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        ignoreKb = sizeKb;
        return this;
    }

    public Luban load(List<String> list) {
        paths = list;
        return this;
    }

    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (String path : paths) {
            File src = new File(path);
            if (src.length() <= ignoreKb * 1024L) {
                out.add(src);
                continue;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) {
                o.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, o);
            File dst = new File(targetDir, System.currentTimeMillis() + "_" + src.getName() + ".jpg");
            dst.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(dst)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            }
            out.add(dst);
        }
        return out;
    }
}
