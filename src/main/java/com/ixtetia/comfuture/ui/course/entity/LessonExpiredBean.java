/*
 * Record pairing a lesson id with an int isLookCourse flag and an optional Long id. DaoSession
 * registers it with LessonExpiredBeanDao, so these records are stored through greenDAO.
 */
package com.ixtetia.comfuture.ui.course.entity;

/**
 * 已过期课程是否查看过（greenDAO实体，表LESSON_EXPIRED_BEAN）
 */
public class LessonExpiredBean {

    /**
     * Boxed, so unlike the other numeric field it can hold null.
     */
    private Long id;
    private String lessonId;
    private int isLookCourse;

    public LessonExpiredBean(Long id, String lessonId, int isLookCourse) {
        this.id = id;
        this.lessonId = lessonId;
        this.isLookCourse = isLookCourse;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public int getIsLookCourse() {
        return isLookCourse;
    }

    public void setIsLookCourse(int isLookCourse) {
        this.isLookCourse = isLookCourse;
    }
}
