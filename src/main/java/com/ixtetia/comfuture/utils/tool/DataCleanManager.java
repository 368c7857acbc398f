/*
 * Measures and deletes the app's private storage. The cache size adds up the internal cache and,
 * only when external storage is mounted, the external cache, then formats the byte count as k, M
 * or G with two decimals. Clearing walks the same directories recursively and deletes their
 * contents but leaves each top-level directory in place. Files and databases have their own
 * cleaners.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存、文件、数据库清理
 */
public class DataCleanManager {

    /**
     * 内部与外部缓存的总大小，如“1.25M”
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only when storage is mounted, which is the same condition
        // clearAllCache uses, so the size shown matches what is cleared.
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
     * 清除/data/data/包名/files下的内容
     */
    public static void cleanFiles(Context context) {
        deleteDir(context.getFilesDir());
    }

    /**
     * 清除/data/data/包名/databases下的内容
     */
    public static void cleanDatabases(Context context) {
        // The platform's database list and delete are used, so each database's companion files are
        // removed along with it.
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Subdirectories are emptied first because File.delete fails on a directory that
                // is not empty.
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
        // The method returns true for any non-null directory, whatever the individual deletions
        // did.
        return true;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so a file passed in contributes its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // For example, 1,310,720 bytes is 1280k, which is not under 1024, so it becomes 1.25M.
        // Sizes under 1024 bytes still show in k, so 512 bytes gives 0.50k.
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "k";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(megaByte / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
