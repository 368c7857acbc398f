/*
 * Reports the total and free space of the data partition as readable strings. Each value is a
 * block count multiplied by the block size.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

/**
 * 手机内部存储空间
 */
public class MemoryUtil {

    /**
     * 内部存储总大小，如“64.00 GB”
     */
    public static String getInternalMemorySize(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // The long getters stop the multiplication from overflowing on large storage.
        return Formatter.formatFileSize(context, statFs.getBlockCountLong() * statFs.getBlockSizeLong());
    }

    /**
     * 内部存储可用大小
     */
    public static String getAvailableInternalMemorySize(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks leave out space reserved for the system, so this can be lower than
        // total minus used.
        return Formatter.formatFileSize(context, statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
    }
}
