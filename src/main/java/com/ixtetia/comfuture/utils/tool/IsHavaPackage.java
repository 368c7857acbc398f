/*
 * Reports whether particular client apps are installed by asking the package manager for their
 * package names. A failed lookup means the app is not installed.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查第三方客户端是否安装
 */
public class IsHavaPackage {

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientInstalled(Context context) {
        // Either of two package names counts as this client being installed.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags of 0 fetch only basic package info. Success is all that matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
