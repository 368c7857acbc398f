/*
 * Downloader settings kept in static fields. build records the application context and returns a
 * handle whose setters change the shared values. The package-private getters resolve the context,
 * the logged-in user's id and the save directory from those values.
 */
package com.ixtetia.comfuture.m3u8download.listener;

import android.content.Context;

import com.ixtetia.comfuture.api.App;
import com.ixtetia.comfuture.utils.tool.StorageUtils;

/**
 * M3U8下载器设置
 */
public class M3U8DownloaderConfig {

    private static Context context;
    private static String saveDir;
    static boolean debugMode;

    public static M3U8DownloaderConfig build(Context context) {
        M3U8DownloaderConfig.context = context.getApplicationContext();
        return new M3U8DownloaderConfig();
    }

    public M3U8DownloaderConfig setSaveDir(String saveDir) {
        M3U8DownloaderConfig.saveDir = saveDir;
        return this;
    }

    public M3U8DownloaderConfig setDebugMode(boolean debugMode) {
        M3U8DownloaderConfig.debugMode = debugMode;
        return this;
    }

    static Context getContext() {
        // Prefers App's context and uses the one from build only while App has none. If neither is
        // set, this returns null and the callers below throw NullPointerException.
        return App.getContext() != null ? App.getContext() : context;
    }

    /** 当前登录用户的id（LoginUtil记在loginStatus的id），下载按用户分目录、分库 */
    static String getUserId() {
        return getContext().getSharedPreferences("loginStatus", Context.MODE_PRIVATE).getString("id", null);
    }

    /** 保存目录，未设置时与下载页设置的相同：缓存目录/用户id */
    static String getSaveDir() {
        // Example: with saveDir unset and a stored id of 42, the result is the cache directory
        // path plus /42; with no stored id, the concatenation appends /null.
        return saveDir != null ? saveDir : StorageUtils.getCacheDirectory(getContext()).getPath() + "/" + getUserId();
    }
}
