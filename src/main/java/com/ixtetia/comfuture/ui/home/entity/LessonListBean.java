/*
 * Holds one lesson entry as plain values: ids, title and subtitle, cover and media address, start,
 * end and watch times, and publish, replay and play-type status strings. It also holds a selection
 * flag, a test paper address and an optional PdfDownloadBean of materials. Every value is stored
 * exactly as passed in, with no parsing or validation.
 */
package com.ixtetia.comfuture.ui.home.entity;

public class LessonListBean {
    private String mediaSource;
    /**
     * Times are kept as strings; this class enforces no format on them.
     */
    private String endTime;
    private String watchTime;
    /**
     * Selection flag; it is set through the constructor's first argument or through setSelect.
     */
    private boolean isSelect;
    private String playType;
    private String publishStatus;
    /**
     * room_id has two accessor pairs, getRoom_id/setRoom_id and getRoomId/setRoomId, and both read
     * and write this same field.
     */
    private String room_id;
    private String activity_id;
    private String courseId;
    private String videoId;
    private String cover;
    private String title;
    private String mediaUri;
    private String subTitle;
    private String startTime;
    private String replayStatus;
    private String testpaper_url;

    /**
     * Returns the single PdfDownloadBean; it stays null until setPdfDownloadBeans is called,
     * because neither constructor sets it.
     */
    public PdfDownloadBean getPdfDownloadBeans() {
        return pdfDownloadBeans;
    }

    public void setPdfDownloadBeans(PdfDownloadBean pdfDownloadBeans) {
        this.pdfDownloadBeans = pdfDownloadBeans;
    }

    private PdfDownloadBean pdfDownloadBeans;
    public LessonListBean() {
    }

    /**
     * The arguments are positional and come in a different order from the field declarations, so
     * swapping two String arguments still compiles and silently stores values in the wrong fields.
     * watchTime, testpaper_url and pdfDownloadBeans are left null.
     */
    public LessonListBean(boolean isSelect, String courseId, String videoId, String cover, String title, String mediaUri, String subTitle, String mediaSource, String startTime, String endTime, String publishStatus, String replayStatus, String playType, String room_id, String activity_id) {
        this.courseId = courseId;
        this.videoId = videoId;
        this.cover = cover;
        this.title = title;
        this.mediaUri = mediaUri;
        this.subTitle = subTitle;
        this.mediaSource = mediaSource;
        this.startTime = startTime;
        this.endTime = endTime;
        this.publishStatus = publishStatus;
        this.replayStatus = replayStatus;
        this.playType = playType;
        this.room_id = room_id;
        this.activity_id = activity_id;
        this.isSelect = isSelect;
    }


    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getReplayStatus() {
        return replayStatus;
    }

    public void setReplayStatus(String replayStatus) {
        this.replayStatus = replayStatus;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /**
     * Alias of getRoom_id; it returns the same room_id field.
     */
    public String getRoomId() {
        return room_id;
    }

    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

    public String getActivityId() {
        return activity_id;
    }

    public void setActivityId(String activity_id) {
        this.activity_id = activity_id;
    }

    /**
     * watchTime is written only through this setter, never by a constructor.
     */
    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public String getTestpaper_url() {
        return testpaper_url;
    }

    public void setTestpaper_url(String testpaper_url) {
        this.testpaper_url = testpaper_url;
    }
}
