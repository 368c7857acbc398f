/*
 * Wraps one M3U8Task as an event object; the constructor takes the task reference, and the setter
 * can replace it later.
 */
package com.ixtetia.comfuture.ui.mine.entity;

import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;

public class RefreshM3u8TaskEvent {

    private M3U8Task m3U8Task;

    public RefreshM3u8TaskEvent(M3U8Task m3U8Task) {
        this.m3U8Task = m3U8Task;
    }

    public M3U8Task getM3U8Task() {
        return m3U8Task;
    }

    public void setM3U8Task(M3U8Task m3U8Task) {
        this.m3U8Task = m3U8Task;
    }
}
