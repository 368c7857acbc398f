/*
 * Collects task and activity ids for a progress report; only setters exist, so nothing in the
 * class reads the values back.
 */
package com.ixtetia.comfuture.ui.home.entity;

/**
 * 学习进度记录请求 (JSON body of lessonProgress)
 */
public class LessonProgress {
    private String taskId;
    private String activityId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
