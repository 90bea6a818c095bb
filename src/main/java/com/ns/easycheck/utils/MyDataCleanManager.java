/*
 * Measures and empties the internal and external cache directories with two recursive walks.
 * getFolderSize adds up file lengths, and formatSize turns that total into text. deleteContents
 * removes entries bottom-up, so each directory is empty before its own delete is tried.
 */
package com.ns.easycheck.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class MyDataCleanManager {

    /**
     * getExternalCacheDir can return null when external storage is unavailable; getFolderSize
     * counts null as 0.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        return formatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, which makes this the leaf case; an unreadable
        // directory also lands here and counts only its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete fails on a non-empty directory; a failed
            // delete is ignored and the walk goes on.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * E.g. 0 -> "0K", 1536 -> "1.5KB", 1572864 -> "1.5MB".
     */
    private static String formatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Example: 1572864 bytes gives kb 1536, then one division to 1.5 with unit MB; TB is the
        // last unit, so anything larger stays in TB.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        // Rounds to two decimals, half up, then drops trailing zeros: 1.50 becomes "1.5" and 2.00
        // becomes "2".
        return BigDecimal.valueOf(kb).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
