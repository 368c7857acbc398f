/*
 * Runs M3U8 video downloads one at a time on a background thread, with all bookkeeping done under
 * the downloader's lock. download either queues a task or pauses it if it is already queued. next
 * starts a thread for the queue head, and fetch reads the playlist, saves each segment, then
 * writes the local playlist. Every state change goes through report, which moves to the main
 * thread, drops events from stopped runs or removed tasks, writes the change via record, and only
 * then calls the listener. A Run ties a thread to one attempt, so pausing only flags it and lets
 * the thread end on its own.
 */
package com.ixtetia.comfuture.m3u8download.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * M3U8下载器：一次下载一个任务，其余排队等待。任务按videoId把各ts存到 保存目录/videoId/，
 * 全部下完后写出指向本地ts的 local.m3u8（它存在即已下载）。
 * 状态：等待中 -1，准备中 1，下载中 2，下载完成 3，出错 4，已暂停 5，存储空间不足 6。
 * 每次变化在主线程先记入当前用户的下载中库（dbDownloading+用户id，已有记录才更新），
 * 下载完成则从下载中库移入已下载库（dbDownloaded+用户id），再回调监听。
 */
public class M3U8Downloader {

    public static final int PENDING = -1, PREPARE = 1, DOWNLOADING = 2, SUCCESS = 3, ERROR = 4, PAUSE = 5, ENOSPC = 6;
    private static final String LOCAL_M3U8 = "local.m3u8";
    private static M3U8Downloader instance;

    /**
     * Main-thread handler; report posts through it, so listeners and database writes never run on
     * the download thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 本次运行中加入过的任务（按videoId） */
    private final Map<String, M3U8Task> tasks = new HashMap<>();
    /** 等待中和下载中的任务，按加入顺序 */
    private final List<M3U8Task> queue = new ArrayList<>();
    /**
     * The attempt whose thread holds the single download slot; null means next may start the queue
     * head.
     */
    private Run running;
    /**
     * Volatile because callers set it while the main thread reads it without the lock.
     */
    private volatile OnM3U8DownloadListener listener;

    /** 一次下载；暂停或删除后stopped，它的后续回调丢弃 */
    private static class Run {
        final M3U8Task task;
        volatile boolean stopped;

        Run(M3U8Task task) {
            this.task = task;
        }
    }

    public static synchronized M3U8Downloader getInstance() {
        if (instance == null) {
            instance = new M3U8Downloader();
        }
        return instance;
    }

    public void setOnM3U8DownloadListener(OnM3U8DownloadListener listener) {
        this.listener = listener;
    }

    /** 正在下载的任务，没有则null */
    public synchronized M3U8Task getDownloadingTask() {
        return running == null ? null : running.task;
    }

    /**
     * 下载或暂停：等待中、下载中的任务暂停；新任务、已暂停或出错的任务加入队列下载
     */
    public synchronized void download(String type, String courseId, String videoId, String imageUrl, String name,
                                      String url, String title, String size, float progress, int status) {
        M3U8Task task = tasks.get(videoId);
        // Pressing again on a waiting or running task pauses it; task objects are reused per
        // videoId, so progress survives a pause.
        if (task != null && queue.contains(task)) {
            pause(task);
            return;
        }
        if (task == null) {
            task = new M3U8Task();
            task.setVideoId(videoId);
            task.setUserId(M3U8DownloaderConfig.getUserId());
            tasks.put(videoId, task);
        }
        task.setType(type);
        task.setCourseId(courseId);
        task.setImageUrl(imageUrl);
        task.setName(name);
        task.setUrl(url);
        task.setTitle(title);
        task.setSize(size == null || size.isEmpty() ? "0" : size);
        task.setProgress(progress);
        task.setSpeed(0);
        task.setState(PENDING);
        queue.add(task);
        // Posted before next starts the thread, so the pending event reaches the main thread
        // before the new thread's PREPARE event.
        report(task, null, PENDING, 0, 0, 0, null);
        next();
    }

    /** 暂停列表中等待中和下载中的任务 */
    public synchronized void cancel(List<M3U8Task> list) {
        // Only tasks still in the queue are paused; finished, paused or unknown ones are left
        // alone.
        for (M3U8Task item : new ArrayList<>(list)) {
            M3U8Task task = tasks.get(item.getVideoId());
            if (task != null && queue.contains(task)) {
                pause(task);
            }
        }
    }

    /** 停止下载并删除该视频的本地文件 */
    public void cancelAndDelete(String url, String videoId, OnDeleteTaskListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        try {
            synchronized (this) {
                // Removing the task first makes report drop any event already posted for it, and
                // stop frees the download slot. The file deletion then runs outside the lock, so
                // disk work does not block other calls.
                M3U8Task task = tasks.remove(videoId);
                if (task != null) {
                    stop(task);
                }
            }
            File dir = new File(M3U8DownloaderConfig.getSaveDir(), videoId);
            // A directory that never existed also counts as deleted, because delete reports
            // success when the file is absent.
            boolean deleted = delete(dir);
            if (listener != null) {
                if (deleted) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    public void cancelAndDelete(List<M3U8Task> list, OnDeleteTaskListener listener) {
        for (M3U8Task task : new ArrayList<>(list)) {
            cancelAndDelete(task.getUrl(), task.getVideoId(), listener);
        }
    }

    /** 本地播放列表是否已下载好 */
    public boolean checkM3U8IsExist(String url, String videoId) {
        return new File(getM3U8Path(url, videoId)).isFile();
    }

    /** 本地播放列表的路径 */
    public String getM3U8Path(String url, String videoId) {
        return new File(new File(M3U8DownloaderConfig.getSaveDir(), videoId), LOCAL_M3U8).getPath();
    }

    private void pause(M3U8Task task) {
        stop(task);
        task.setState(PAUSE);
        task.setSpeed(0);
        report(task, null, PAUSE, 0, 0, 0, null);
    }

    /**
     * Flagging the run rather than interrupting its thread lets that thread notice between buffers
     * and exit. The slot is freed at once, so the next queued task may start while the old thread
     * is still finishing.
     */
    private void stop(M3U8Task task) {
        queue.remove(task);
        if (running != null && running.task == task) {
            running.stopped = true;
            running = null;
            next();
        }
    }

    private void next() {
        if (running != null || queue.isEmpty()) {
            return;
        }
        // The queue head stays in the queue while it runs, so contains() still treats it as active
        // when deciding to pause.
        final Run run = running = new Run(queue.get(0));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Lock order is task, then downloader; code holding the downloader lock must never
                // wait on a task lock, or it could deadlock with this thread.
                synchronized (run.task) {   // 同一任务上一次下载的线程退出后再写文件
                    fetch(run);
                }
                synchronized (M3U8Downloader.this) {
                    // Only a run that was not stopped removes its task and moves on; stop has
                    // already done both for a stopped one.
                    if (running == run) {
                        running = null;
                        queue.remove(run.task);
                        next();
                    }
                }
            }
        }, "M3U8Downloader").start();
    }

    private void fetch(Run run) {
        M3U8Task task = run.task;
        if (run.stopped) {
            return;
        }
        try {
            File dir = new File(M3U8DownloaderConfig.getSaveDir(), task.getVideoId());
            File local = new File(dir, LOCAL_M3U8);
            // An existing local playlist skips all network work and goes straight to SUCCESS, for
            // example when a video already downloaded is queued again.
            if (!local.isFile()) {
                task.setState(PREPARE);
                report(task, run, PREPARE, 0, 0, 0, null);
                URL url = new URL(task.getUrl());
                List<String> lines = readLines(url);
                for (int i = 0; i < lines.size() - 1; i++) {
                    if (lines.get(i).startsWith("#EXT-X-STREAM-INF")) {   // 多码率列表：取第一个
                        // The variant path is resolved against the master playlist URL, so a
                        // relative entry like low/index.m3u8 works; later segment URLs resolve
                        // against this variant URL.
                        url = new URL(url, lines.get(i + 1));
                        lines = readLines(url);
                        break;
                    }
                }
                int total = 0;
                for (String line : lines) {
                    if (!line.isEmpty() && !line.startsWith("#")) total++;
                }
                // A playlist with no segment lines is treated as an error rather than as an empty
                // download.
                if (total == 0) {
                    throw new IOException("no segment in " + url);
                }
                dir.mkdirs();
                StringBuilder playlist = new StringBuilder();
                long bytes = 0;
                int cur = 0;
                for (String line : lines) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        playlist.append(line).append('\n');
                        continue;
                    }
                    File ts = new File(dir, cur + ".ts");
                    long start = System.currentTimeMillis();
                    boolean fetched = !ts.isFile();   // 暂停前已下好的ts不再下载
                    if (fetched && !save(new URL(url, line), ts, run)) {
                        return;   // 已暂停或删除
                    }
                    cur++;
                    bytes += ts.length();
                    playlist.append(ts.getAbsolutePath()).append('\n');
                    synchronized (this) {   // 暂停或删除后不再改写任务的状态和进度
                        if (run.stopped) {
                            return;
                        }
                        task.setState(DOWNLOADING);
                        // After 3 of 10 segments totalling 3,000,000 bytes, progress is 0.3 and
                        // the estimated size is 3,000,000 × 10 / 3 = 10,000,000.
                        task.setProgress(cur / (float) total);
                        task.setSize(String.valueOf(bytes * total / cur));   // 按已下ts的平均大小估算总大小
                        if (fetched) {
                            // Speed is bytes times 1000 over elapsed ms, with at least 1 ms so it
                            // never divides by zero: 500,000 bytes in 250 ms gives 2,000,000 B/s.
                            // Skipped segments keep the previous speed.
                            task.setSpeed(ts.length() * 1000 / Math.max(1, System.currentTimeMillis() - start));
                        }
                    }
                    report(task, run, DOWNLOADING, ts.length(), total, cur, null);
                }
                // Writing a temporary file and then renaming it means local.m3u8 only ever appears
                // complete, so its presence can mark a finished download.
                File tmp = new File(dir, LOCAL_M3U8 + ".tmp");
                try (OutputStream out = new FileOutputStream(tmp)) {
                    out.write(playlist.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (run.stopped) {
                    return;
                }
                if (!tmp.renameTo(local)) {
                    throw new IOException("cannot save " + local);
                }
                task.setSize(String.valueOf(bytes));
            }
            task.setProgress(1);
            task.setSpeed(0);
            task.setState(SUCCESS);
            report(task, run, SUCCESS, 0, 0, 0, null);
        } catch (IOException e) {
            String msg = String.valueOf(e.getMessage());
            task.setSpeed(0);
            // The task keeps ENOSPC as its state, but the event is still sent as ERROR, so the
            // listener receives onDownloadError in both cases.
            task.setState(msg.contains("ENOSPC") || msg.contains("No space") ? ENOSPC : ERROR);
            report(task, run, ERROR, 0, 0, 0, e);
        }
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        // Any status outside 2xx, including a redirect the connection did not follow, becomes an
        // IOException and ends the attempt as an error.
        if (conn.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
        }
        return conn;
    }

    private static List<String> readLines(URL url) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(url).getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed, so whitespace around a # tag or a URL does not stop it being
                // recognised.
                lines.add(line.trim());
            }
        }
        return lines;
    }

    /** 下载一个ts，下完才改成正式文件名；中途暂停返回false */
    private static boolean save(URL url, File file, Run run) throws IOException {
        File part = new File(file.getPath() + ".part");
        try (InputStream in = open(url).getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) > 0) {
                // A stop leaves the .part file behind; the next attempt truncates and rewrites it,
                // since the segment is not yet saved under its final name.
                if (run.stopped) {
                    return false;
                }
                out.write(buf, 0, n);
            }
        }
        if (run.stopped) {
            return false;
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot save " + file);
        }
        return true;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Success means the file is gone, whether deleted now or already absent; children go first
        // because a directory must be empty before it can be deleted.
        return file.delete() || !file.exists();
    }

    /**
     * 在主线程记下任务状态并回调；已暂停或删除的下载、已删除的任务不再回调
     */
    private void report(final M3U8Task task, final Run run, final int what, final long itemSize, final int totalTs,
                        final int curTs, final Throwable error) {
        if (M3U8DownloaderConfig.debugMode) {
            Log.d("M3U8Downloader", task.getVideoId() + " state " + what + " " + curTs + "/" + totalTs
                    + (error == null ? "" : " " + error));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (M3U8Downloader.this) {
                    // Checked on the main thread at delivery time, so an event posted just before
                    // a pause or delete is still discarded. The identity test also drops events
                    // for a task that was removed, even if the same video was queued again as a
                    // new object.
                    if ((run != null && run.stopped) || tasks.get(task.getVideoId()) != task) {
                        return;
                    }
                }
                // The database is updated before the listener runs, so a listener that reads the
                // tables sees the new state.
                record(task, what == SUCCESS);
                OnM3U8DownloadListener l = listener;
                if (l == null) {
                    return;
                }
                switch (what) {
                    case PENDING:
                        l.onDownloadPending(task);
                        break;
                    case PREPARE:
                        l.onDownloadPrepare(task);
                        break;
                    // A downloading event triggers both the per-segment callback and the overall
                    // progress callback.
                    case DOWNLOADING:
                        l.onDownloadItem(task, itemSize, totalTs, curTs);
                        l.onDownloadProgress(task);
                        break;
                    case PAUSE:
                        l.onDownloadPause(task);
                        break;
                    case SUCCESS:
                        l.onDownloadSuccess(task);
                        break;
                    default:
                        l.onDownloadError(task, error);
                        break;
                }
            }
        });
    }

    private void record(M3U8Task task, boolean success) {
        Context context = M3U8DownloaderConfig.getContext();
        M3U8TaskDao daoIng = GreenDaoUtils.getInstance(context, "dbDownloading" + task.getUserId());
        // Only rows already in the downloading database are changed; a successful task is inserted
        // into the downloaded database even if it never had a downloading row.
        M3U8Task row = daoIng.load(task.getVideoId());
        if (success) {
            if (row != null) {
                daoIng.deleteByKey(task.getVideoId());
            }
            GreenDaoUtils.getInstance(context, "dbDownloaded" + task.getUserId()).insertOrReplace(task);
        } else if (row != null) {
            row.setState(task.getState());
            row.setProgress(task.getProgress());
            row.setSpeed(task.getSpeed());
            row.setSize(task.getSize());
            daoIng.update(row);
        }
    }
}
