/*
 * Measures and empties the internal cache dir and, when external storage is mounted, the external
 * cache dir too. Both public methods walk the dir trees recursively; sizes are summed in bytes and
 * formatted only at the end.
 */
package com.dalteria.zhongqing.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Size and clearing of the app's cache dirs (internal, and external when mounted).
 */
public class CacheCleanUtil {
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external dir counts only while storage is mounted, so the total can change when the
        // media is removed.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the dir holds; the dir itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // Subdirs are emptied first because File.delete() fails on a non-empty directory; each
        // subdir is then removed by the delete below.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as 0 bytes; a plain file counts its length.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * "0K" below one kilobyte, else KB, MB or GB with two decimals.
     */
    private static String getFormatSize(long size) {
        // For example, 500 bytes gives "0K", 1536 gives "1.50KB" and 3145728 gives "3.00MB";
        // String.format uses the default locale, so the decimal separator follows it.
        double kiloByte = size / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return String.format("%.2fKB", kiloByte);
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return String.format("%.2fMB", megaByte);
        }
        return String.format("%.2fGB", gigaByte);
    }
}
