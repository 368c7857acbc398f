/*
 * Converts dp to pixels: 10dp at density 2.75 is 27.5, and adding 0.5 then truncating gives 28.
 */
package com.ixtetia.comfuture.quicklogin;

import android.content.Context;

/**
 * 描述: 一键登录页面布局用的尺寸换算
 */
public class Utils {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
