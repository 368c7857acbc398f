/*
 * Picks a cache directory, preferring the external cache when storage is mounted and falling back
 * to the internal cache whenever the external one is unavailable.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

    /**
     * 缓存目录：外部存储可用时为外部缓存目录，否则为内部缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so this one check
        // covers both cases.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
