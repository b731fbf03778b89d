/*
 * Walks the internal and external cache folders recursively. getCacheSize sums the lengths of all
 * files and formats the total. clearCache deletes everything inside both folders but keeps the
 * folders themselves. A null or missing folder, such as an absent external cache, counts as empty.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /** The cache size as text, e.g. "0.0KB", "12.5KB", "3.2MB". */
    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Sums recursively; a folder that cannot be listed (listFiles gives null) counts as 0 bytes.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // Each child is emptied first because File.delete fails on a directory that still has
        // contents.
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // For example, 1536 bytes is 1.5 KB, giving "1.5KB". 5,000,000 bytes is 4882.8 KB, over
        // 1024, so it becomes 4.77 MB and is shown as "4.8MB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return BigDecimal.valueOf(kb).setScale(1, RoundingMode.HALF_UP).toPlainString() + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return BigDecimal.valueOf(mb).setScale(1, RoundingMode.HALF_UP).toPlainString() + "MB";
        }
        return BigDecimal.valueOf(mb / 1024.0).setScale(1, RoundingMode.HALF_UP).toPlainString() + "GB";
    }
}
