/*
 * An abstract class rather than an interface, so each of its seven callbacks has an empty default
 * and a listener overrides only the events it handles.
 */
package com.ixtetia.comfuture.m3u8download.listener;

import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;

/**
 * M3U8下载回调（在主线程回调），按需重写
 */
public abstract class OnM3U8DownloadListener {

    /** 加入队列，等待下载 */
    public void onDownloadPending(M3U8Task task) {
    }

    /** 开始下载，正在读取播放列表 */
    public void onDownloadPrepare(M3U8Task task) {
    }

    /** 某一个ts下载成功：itemFileSize该ts大小，共totalTs个，已下完curTs个 */
    public void onDownloadItem(M3U8Task task, long itemFileSize, int totalTs, int curTs) {
    }

    /** 进度、速度、大小有变化 */
    public void onDownloadProgress(M3U8Task task) {
    }

    public void onDownloadPause(M3U8Task task) {
    }

    public void onDownloadSuccess(M3U8Task task) {
    }

    public void onDownloadError(M3U8Task task, Throwable errorMsg) {
    }
}
