/*
 * Carries one video download between the M3U8 downloader, the SDK download table and greenDAO.
 * Stored fields describe the video and its progress, while transient ones hold list selection and
 * the text of SDK progress events. Identity rests on the video id alone, so two objects for the
 * same video are equal however their progress differs.
 */
package com.ixtetia.comfuture.m3u8download.entity;

import java.util.Locale;

/**
 * 下载任务（greenDAO实体，表M3U8_TASK，主键videoId）。
 * type为"qcloud"（M3U8下载）或"polyv"（点播SDK下载，url存视频vid）。
 * isSelect与polyv*字段不入库：前者是编辑时的勾选状态，后者是下载进度事件的显示内容。
 */
public class M3U8Task {

    private String videoId;
    private String url;
    private String userId;
    private String courseId;
    private String name;         // 课程名
    private String title;        // 课时名
    private String imageUrl;
    private String type;
    private String size;         // M3U8总大小（字节）
    private int state;           // M3U8下载状态
    private long speed;          // 字节/秒
    private float progress;      // 0~1
    private long percent;        // 点播SDK已下载字节
    private long total;          // 点播SDK总字节
    /**
     * bitrate and fileType form part of the SDK table's key, together with url and userId.
     */
    private int bitrate;
    private int fileType;

    private boolean isSelect;
    private String polyvTitle;
    private int polyvProgress;
    private String polyvStatus;
    private String polyvSize;

    public M3U8Task() {
    }

    /**
     * 点播下载进度事件
     */
    public M3U8Task(String polyvTitle, int polyvProgress, String polyvStatus, String polyvSize) {
        this.polyvTitle = polyvTitle;
        this.polyvProgress = polyvProgress;
        this.polyvStatus = polyvStatus;
        this.polyvSize = polyvSize;
    }

    public String getFormatSpeed() {
        // Chooses the unit by size: 512 gives "512B/s", 1536 gives "1.50KB/s" and 3145728 gives
        // "3.00MB/s"; Locale.CHINA keeps the decimal point a dot.
        if (speed < 1024) {
            return speed + "B/s";
        } else if (speed < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB/s", speed / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fMB/s", speed / 1024f / 1024f);
    }

    /**
     * 同一视频（videoId）即同一任务：列表按它找到要刷新的条目
     */
    @Override
    public boolean equals(Object o) {
        // The downloader's queue.contains and queue.remove rely on this, so a different object
        // with the same videoId counts as the same task; two null ids compare equal.
        return o instanceof M3U8Task && java.util.Objects.equals(videoId, ((M3U8Task) o).videoId);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals so tasks behave correctly in hash-based collections.
        return java.util.Objects.hashCode(videoId);
    }

    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public long getSpeed() { return speed; }
    public void setSpeed(long speed) { this.speed = speed; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public long getPercent() { return percent; }
    public void setPercent(long percent) { this.percent = percent; }
    public long getTotal() { return total; }
    public void setTotal(long total) { this.total = total; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
    /**
     * The polyv fields have no setters; they are fixed when the object is built.
     */
    public String getPolyvTitle() { return polyvTitle; }
    public int getPolyvProgress() { return polyvProgress; }
    public String getPolyvStatus() { return polyvStatus; }
    public String getPolyvSize() { return polyvSize; }
}
