/*
 * Small helpers for the external storage state, file existence, directory creation and saving
 * bitmaps under Configuration.DEFAULT_IMG_DIR.
 */
package com.dalteria.zhongqing.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.dalteria.zhongqing.constant.Configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static Boolean isFileExists(String path) {
        return new File(path).exists();
    }

    public static void mkdir(String path) {
        File dir = new File(path);
        // Creates missing parent dirs too; an existing dir is left alone.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Writes the bitmap as PNG to Configuration.DEFAULT_IMG_DIR + fileName.
     */
    public static void saveFile(Bitmap bitmap, String fileName) throws IOException {
        // The image dir is created first so the FileOutputStream can open the file; an existing
        // file of that name is overwritten.
        mkdir(Configuration.DEFAULT_IMG_DIR);
        FileOutputStream fos = new FileOutputStream(new File(Configuration.DEFAULT_IMG_DIR, fileName));
        try {
            // PNG is lossless, so the quality value 100 has no effect; the stream is closed even
            // if compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }
}
