/*
 * Decides whether the device is a tablet from the configuration's screen-size class.
 */
package com.ixtetia.comfuture.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    /**
     * 是否平板（屏幕尺寸为large及以上）
     */
    public static boolean isPad(Context context) {
        // Masking keeps only the size bits, so xlarge also passes the check.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
