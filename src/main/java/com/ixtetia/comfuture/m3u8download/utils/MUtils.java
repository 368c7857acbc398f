/*
 * Formats a byte count into B, KB, MB or GB, using steps of 1024.
 */
package com.ixtetia.comfuture.m3u8download.utils;

import java.util.Locale;

public class MUtils {

    /**
     * 文件大小显示，如 512B、1.50KB、23.40MB、1.02GB
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 gives 1536/1024 = 1.5, printed as 1.50KB; Locale.CHINA keeps the
            // decimal separator a dot.
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
