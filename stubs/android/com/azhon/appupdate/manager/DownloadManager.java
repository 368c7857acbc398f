// Stands in for the AppUpdate library's DownloadManager (with the app's OnItem hook): download() shows the
// update dialog (version, notes, "更新说明" opening the app's UpGradeActivity when the notes are online,
// no "later" button when forced); "立即更新" fetches the APK from apkUrl into the app's external cache folder (cache folder if none) as apkName on a
// background thread, reports to the configuration's listener, then opens the installer if configured.
// OnItem.setOnItem() is called when the APK cannot be written, so the app can ask for storage permission.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private Context context, uiContext;
    private String apkName, apkUrl, browserUrl, versionName, description;
    private volatile boolean downloading;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private OnItem onItem;

    public interface OnItem {
        void setOnItem();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        instance.context = context.getApplicationContext();
        instance.uiContext = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }

    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }

    public DownloadManager setBrowserUrl(String browserUrl) { this.browserUrl = browserUrl; return this; }

    /** Not used: no notification is shown. */
    public DownloadManager setSmallIcon(int smallIcon) { return this; }

    /** Not used: no version comparison is made (no version code is given), so no "newest" toast. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) { return this; }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; return this; }

    public DownloadManager setApkVersionName(String apkVersionName) { this.versionName = apkVersionName; return this; }

    public DownloadManager setApkDescription(String apkDescription) { this.description = apkDescription; return this; }

    public void setOnItemClick(OnItem onItem) { this.onItem = onItem; }

    /**
     * This stub shows a stock platform AlertDialog with fixed button texts, rather than the
     * library's own update dialog layout.
     */
    public void download() {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(uiContext)
                .setTitle("发现新版本 " + versionName)
                .setMessage(description)
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("立即更新", (d, which) -> fetch());
        if (!configuration.isForcedUpgrade()) dialog.setNegativeButton("以后再说", null);
        if (configuration.isOnLine() && browserUrl != null) {
            dialog.setNeutralButton("更新说明", (d, which) -> uiContext.startActivity(new Intent()
                    .setClassName(uiContext, uiContext.getPackageName() + ".ui.enter.activity.UpGradeActivity")
                    .putExtra("intent_upgrade", browserUrl)));
        }
        dialog.show();
    }

    private void fetch() {
        if (apkUrl == null || apkUrl.isEmpty() || apkName == null || apkName.isEmpty()) {
            Log.e("AppUpdate", "apkUrl and apkName must be set before download()");
            return;
        }
        if (downloading) return;
        downloading = true;
        final UpdateConfiguration config = configuration;
        final File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        final String url = apkUrl;
        new Thread(() -> {
            OnDownloadListener listener = config.getOnDownloadListener();
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
                final int max = conn.getContentLength();
                main(() -> { if (listener != null) listener.start(); });
                dir.mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[16384];
                    int n, progress = 0;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        final int p = progress += n;
                        main(() -> { if (listener != null) listener.downloading(max, p); });
                    }
                }
                if (config.isEnableLog()) Log.d("AppUpdate", "downloaded " + url + " to " + apk);
                downloading = false;
                main(() -> {
                    if (listener != null) listener.done(apk);
                    if (config.isJumpInstallPage()) install(apk);
                });
            } catch (IOException e) {
                Log.e("AppUpdate", "download of " + url + " failed", e);
                downloading = false;
                main(() -> {
                    if (listener != null) listener.error(e);
                    if (e instanceof FileNotFoundException && onItem != null) onItem.setOnItem();
                });
            }
        }, "AppUpdate-download").start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e("AppUpdate", "cannot open the installer for " + apk, e);
        }
    }

    private static void main(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
