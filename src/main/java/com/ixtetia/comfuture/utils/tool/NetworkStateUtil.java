/*
 * Sorts the active network into -1, 0, 1 or 2. All three boolean checks are built on that one
 * method, so their answers always agree with each other.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkStateUtil {

    /**
     * @return -1 无网络，0 移动网络，1 WIFI，2 其他
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A network that exists but is not connected, for example one still connecting, counts as
        // none.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connected type falls through to 2. It counts as connected but as neither Wi-Fi
        // nor mobile.
        return 2;
    }

    public static boolean isNetWorkConnected(Context context) {
        return getNetWorkState(context) != -1;
    }

    public static boolean isWifiConnected(Context context) {
        return getNetWorkState(context) == 1;
    }

    public static boolean isMobileConnected(Context context) {
        return getNetWorkState(context) == 0;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        // A null context yields -1 instead of throwing.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
