// Stands in for the Polyv VOD SDK's PolyvDownloaderManager: one downloader per video key, at most
// setDownloadQueueCount downloads running, the others waiting in start order.
package com.easefun.polyvsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new LinkedHashMap<>();
    private static final List<PolyvDownloader> running = new ArrayList<>();
    private static final List<PolyvDownloader> waiting = new ArrayList<>();
    private static int queueCount = 1;

    public static String getKey(String vid, int bitrate, int fileType) {
        return vid + "_" + bitrate + "_" + fileType;
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = downloaders.get(getKey(vid, bitrate, fileType));
        if (downloader == null) {
            downloader = new PolyvDownloader(vid);
            downloaders.put(getKey(vid, bitrate, fileType), downloader);
        }
        return downloader;
    }

    public static synchronized boolean isWaitingDownload(String vid, int bitrate, int fileType) {
        return waiting.contains(downloaders.get(getKey(vid, bitrate, fileType)));
    }

    /** Stops the video's downloader and forgets it; the caller may still delete its file. */
    public static synchronized PolyvDownloader clearPolyvDownload(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = getPolyvDownloader(vid, bitrate, fileType);
        downloader.stop();
        downloaders.remove(getKey(vid, bitrate, fileType));
        return downloader;
    }

    public static synchronized void setDownloadQueueCount(int count) {
        queueCount = Math.max(1, count);
        next();
    }

    /** Starts every known downloader except those whose key is in excludeKeys. */
    public static synchronized void startUnfinished(List<String> excludeKeys, Context context) {
        for (Map.Entry<String, PolyvDownloader> e : new ArrayList<>(downloaders.entrySet())) {
            if (excludeKeys == null || !excludeKeys.contains(e.getKey())) e.getValue().start(context);
        }
    }

    public static synchronized void stopAll() {
        waiting.clear();
        for (PolyvDownloader downloader : new ArrayList<>(running)) downloader.stop();
    }

    static synchronized void request(PolyvDownloader downloader) {
        if (running.contains(downloader) || waiting.contains(downloader)) return;
        waiting.add(downloader);
        next();
    }

    static synchronized boolean isRunning(PolyvDownloader downloader) {
        return running.contains(downloader);
    }

    /** Stops the downloader's run (its later callbacks are dropped) or takes it out of the queue. */
    static synchronized void stop(PolyvDownloader downloader) {
        waiting.remove(downloader);
        if (running.remove(downloader)) downloader.runId++;
        next();
    }

    /** The downloader's run with this id ended: frees its place for a waiting one. */
    static synchronized void ended(PolyvDownloader downloader, int runId) {
        if (downloader.runId == runId) running.remove(downloader);
        next();
    }

    private static void next() {
        while (running.size() < queueCount && !waiting.isEmpty()) {
            PolyvDownloader downloader = waiting.remove(0);
            running.add(downloader);
            downloader.begin(++downloader.runId);
        }
    }
}
