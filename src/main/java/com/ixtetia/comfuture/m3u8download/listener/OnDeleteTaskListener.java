/*
 * Callbacks reporting the start and outcome of deleting one download task.
 */
package com.ixtetia.comfuture.m3u8download.listener;

/**
 * 删除下载任务（停止下载并删除本地文件）的回调
 */
public interface OnDeleteTaskListener {

    void onStart();

    void onSuccess();

    /** 文件未能全部删除 */
    void onFail();

    void onError(Throwable errorMsg);
}
