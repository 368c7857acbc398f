package com.ixtetia.comfuture.m3u8download.listener;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtetia.comfuture.api.App;

import java.io.File;

/**
 * M3U8下载器设置：保存目录存在SharedPreferences里，其他页面不设置也沿用
 */
public class M3U8DownloaderConfig {

    private static Context context;
    static boolean debugMode;

    public static M3U8DownloaderConfig build(Context context) {
        M3U8DownloaderConfig.context = context.getApplicationContext();
        return new M3U8DownloaderConfig();
    }

    public M3U8DownloaderConfig setSaveDir(String saveDir) {
        prefs().edit().putString("saveDir", saveDir).apply();
        return this;
    }

    public M3U8DownloaderConfig setDebugMode(boolean debugMode) {
        M3U8DownloaderConfig.debugMode = debugMode;
        return this;
    }

    static Context getContext() {
        return App.getContext() != null ? App.getContext() : context;
    }

    /** 保存目录，未设置时为应用缓存目录下的m3u8 */
    static String getSaveDir() {
        return prefs().getString("saveDir", new File(getContext().getCacheDir(), "m3u8").getPath());
    }

    private static SharedPreferences prefs() {
        return getContext().getSharedPreferences("m3u8downloader", Context.MODE_PRIVATE);
    }
}
