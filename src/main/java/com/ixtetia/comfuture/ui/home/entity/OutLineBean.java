/*
 * Models an outline entry that can nest: list holds child entries of the same type, so a chapter
 * contains its lessons. Most fields come from the response and are only read. taskStatus, show,
 * select and pdfDownloadBeans have setters, so the app can change display and download state after
 * parsing.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 课程大纲条目 (courseItems of getCatalogueLessons; a chapter holds its lessons in list)
 */
public class OutLineBean {
    private String id;
    private String courseId;
    private String type;
    private String title;
    private String lessonTitle;
    private String lessonType;
    /**
     * Flags such as isFree, taskStatus and status are strings, so checks compare text rather than
     * booleans.
     */
    private String isFree;
    private String taskStatus;
    private String mediaUri;
    private String mediaSource;
    /**
     * Start and end times are kept as strings and are not parsed here.
     */
    private String startTime;
    private String endTime;
    private String status;
    private String replayStatus;
    private String room_id;
    private String activityId;
    private String watchTime;
    private String task_url;
    private String content;
    private List<MaterialsBean> materials;
    /**
     * Not initialized here, so it is null unless filled in; check it before iterating.
     */
    private List<OutLineBean> list;
    /**
     * show and select start false and change only through their setters.
     */
    private boolean show;
    private boolean select;
    /**
     * Starts null and is set through setPdfDownloadBeans(); despite the plural name it holds a
     * single PdfDownloadBean.
     */
    private PdfDownloadBean pdfDownloadBeans;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public String getLessonType() {
        return lessonType;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    /**
     * The only response field with a setter, so a task's status can be updated in place.
     */
    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getReplayStatus() {
        return replayStatus;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public String getTask_url() {
        return task_url;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public List<OutLineBean> getList() {
        return list;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setPdfDownloadBeans(PdfDownloadBean pdfDownloadBeans) {
        this.pdfDownloadBeans = pdfDownloadBeans;
    }

    public String getContent() {
        return content;
    }

    public PdfDownloadBean getPdfDownloadBeans() {
        return pdfDownloadBeans;
    }
}
