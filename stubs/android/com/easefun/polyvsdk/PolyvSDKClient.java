// Stands in for the Polyv VOD SDK's PolyvSDKClient: holds the download folder the app sets (no Polyv
// service here; the downloader fetches videos from the app's server).
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();
    private volatile File downloadDir;

    public static PolyvSDKClient getInstance() { return INSTANCE; }

    /** Only the Polyv service checks the account, and there is none here. */
    public void setConfig(String config, String readToken, String writeToken, Context context) { }

    /** No local player cache to prepare here. */
    public void initSetting(Context context) { }

    /** No crash reporting service here. */
    public void initCrashReport(Context context) { }

    public void setDownloadDir(File dir) { downloadDir = dir; }

    public File getDownloadDir() { return downloadDir; }
}
