/*
 * Measures and empties the app's internal and external cache folders by walking them recursively.
 * Sizes are summed in bytes and turned into short text in KB, MB or GB. Clearing removes every
 * file and subfolder but leaves the two cache roots in place.
 */
package com.daltator.study.treasure.helper;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存管理: the size of the app's cache folders and clearing them.
 */
public final class CacheDataManager {

    /**
     * @return the size of the internal and external cache, e.g. "1.5MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; getFolderSize
        // counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * @return true when both cache folders were emptied
     */
    public static boolean clearAllCache(Context context) {
        boolean success = deleteDir(context.getCacheDir());
        // &= still runs the second delete after the first fails, and any single failure makes the
        // result false.
        success &= deleteDir(context.getExternalCacheDir());
        return success;
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean success = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A folder is emptied first because File.delete only removes empty
                    // directories.
                    success &= deleteDir(child);
                }
                success &= child.delete();
            }
        }
        return success;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            // Anything under 1024 bytes, including 0, shows as "0.0K".
            return "0.0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            // Example: 1572864 bytes gives 1536 KB, then 1.5 MB, formatted as "1.50MB"; Locale.US
            // keeps the dot as the decimal separator.
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
