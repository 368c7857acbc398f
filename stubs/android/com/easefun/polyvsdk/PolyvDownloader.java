// Stands in for the Polyv VOD SDK's PolyvDownloader: downloads the video <vid>.mp4 from the app's server
// (<comfuture.api.url>media/video/<vid>.mp4) into PolyvSDKClient's download folder on a background thread,
// resuming a partial file, and reports start, progress, speed, success and failure on the main thread.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PolyvDownloader {
    private final String vid;
    private final Object fileLock = new Object();
    volatile int runId;
    private volatile IPolyvDownloaderProgressListener progressListener;
    private volatile IPolyvDownloaderSpeedListener speedListener;
    private volatile IPolyvDownloaderStartListener startListener;

    PolyvDownloader(String vid) { this.vid = vid; }

    public boolean isDownloading() { return PolyvDownloaderManager.isRunning(this); }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) { progressListener = listener; }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) { speedListener = listener; }

    public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) { startListener = listener; }

    /** Queues the download; it runs at once when a place in the download queue is free. */
    public void start(Context context) { PolyvDownloaderManager.request(this); }

    public void stop() { PolyvDownloaderManager.stop(this); }

    public void deleteVideo() {
        stop();
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir != null) {
            new File(dir, vid + ".mp4").delete();
            new File(dir, vid + ".mp4.part").delete();
        }
    }

    void begin(final int id) {
        new Thread(() -> {
            synchronized (fileLock) {
                PolyvDownloaderErrorReason.ErrorType error = fetch(id);
                if (error != null) post(id, () -> {
                    if (progressListener != null) progressListener.onDownloadFail(new PolyvDownloaderErrorReason(error));
                });
                PolyvDownloaderManager.ended(this, id);
            }
        }, "PolyvDownloader-" + vid).start();
    }

    /** Returns null when the file is complete or the run was stopped, else the failure. */
    private PolyvDownloaderErrorReason.ErrorType fetch(int id) {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null) return PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_DIR_IS_NULL;
        post(id, () -> { if (startListener != null) startListener.onStart(); });
        File file = new File(dir, vid + ".mp4"), part = new File(dir, vid + ".mp4.part");
        int percent = -1;
        try {
            if (!file.isFile()) {
                dir.mkdirs();
                long done = part.length();
                String base = System.getProperty("comfuture.api.url", "http://localhost:8089/");
                HttpURLConnection conn = (HttpURLConnection) new URL(base + "media/video/" + vid + ".mp4").openConnection();
                if (done > 0) conn.setRequestProperty("Range", "bytes=" + done + "-");
                int code = conn.getResponseCode();
                if (code == 404) return PolyvDownloaderErrorReason.ErrorType.VIDEO_NOT_FOUND;
                if (code / 100 != 2) return PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_ERROR;
                if (code != 206) done = 0;
                long length = conn.getContentLengthLong(), total = length < 0 ? -1 : done + length;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part, done > 0)) {
                    byte[] buf = new byte[16384];
                    long since = System.currentTimeMillis(), bytes = 0;
                    int n;
                    while (id == runId && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        bytes += n;
                        if (total > 0 && done * 100 / total != percent) {
                            percent = (int) (done * 100 / total);
                            progress(id, done, total);
                        }
                        long now = System.currentTimeMillis();
                        if (now - since >= 1000) {
                            speed(id, bytes * 1000 / (now - since));
                            since = now;
                            bytes = 0;
                        }
                    }
                    if (bytes > 0) speed(id, bytes * 1000 / Math.max(1, System.currentTimeMillis() - since));
                }
                if (id != runId) return null;
                if (!part.renameTo(file)) return PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_ERROR;
            }
            if (percent != 100) progress(id, file.length(), Math.max(1, file.length()));
            post(id, () -> { if (progressListener != null) progressListener.onDownloadSuccess(); });
            return null;
        } catch (IOException e) {
            return PolyvDownloaderErrorReason.ErrorType.DOWNLOAD_ERROR;
        }
    }

    private void speed(int id, final long bytesPerSecond) {
        post(id, () -> { if (speedListener != null) speedListener.onSpeed((int) bytesPerSecond); });
    }

    private void progress(int id, final long current, final long total) {
        post(id, () -> { if (progressListener != null) progressListener.onDownload(current, total); });
    }

    /** Runs a listener call on the main thread, unless this run was stopped meanwhile. */
    private void post(final int id, final Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> { if (id == runId) call.run(); });
    }
}
