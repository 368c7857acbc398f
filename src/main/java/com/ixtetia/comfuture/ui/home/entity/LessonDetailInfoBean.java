/*
 * Flattens the course detail data into one Serializable object whose fields are all set once in
 * the constructor and then only read. Each value is passed in by position. The course and teacher
 * lists are the same nested types as in LessonDetailBean, and the object holds the references it
 * is given rather than copies.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情信息 (built by the presenter from LessonDetailBean)
 */
public class LessonDetailInfoBean implements Serializable {
    private String courseId;
    private String courseSetId;
    private String cover;
    private String price;
    private String originPrice;
    /**
     * Held as a string here, though LessonDetailBean reads the count as an int.
     */
    private String studentNum;
    private String title;
    private List<LessonDetailBean.DataBean.CoursesBean> courses;
    private String startTime;
    private String expectedNum;
    private List<LessonDetailBean.DataBean.TeachersBean> teachers;
    /**
     * The field isBuyExpiry has a getter of the same name, while is_favorite keeps the doubled
     * name isIs_favorite().
     */
    private boolean buy;
    private boolean isBuyExpiry;
    private String cetBanner;
    private String summary;
    private boolean isMemberNonExpired;
    private boolean is_favorite;
    private int isOriginPrice;
    private int is_show_teacher_code;
    private String teacherCode;
    private int isCourseMate;
    private String mateUrl;

    /**
     * Takes twenty-two positional arguments, most of them strings, so swapping two of the same
     * type still compiles but silently stores values in the wrong fields; keep the order the same
     * at every call. Some names change on the way in: id becomes courseId, currentPrice becomes
     * price and mSummary becomes summary.
     */
    public LessonDetailInfoBean(String id, String courseSetId, String cover, String currentPrice, String originPrice,
                                String studentNum, String title, List<LessonDetailBean.DataBean.CoursesBean> courses,
                                String startTime, String expectedNum, List<LessonDetailBean.DataBean.TeachersBean> teachers,
                                boolean buy, boolean isBuyExpiry, String cetBanner, String mSummary,
                                boolean isMemberNonExpired, boolean is_favorite, int isOriginPrice,
                                int is_show_teacher_code, String teacherCode, int isCourseMate, String mateUrl) {
        this.courseId = id;
        this.courseSetId = courseSetId;
        this.cover = cover;
        this.price = currentPrice;
        this.originPrice = originPrice;
        this.studentNum = studentNum;
        this.title = title;
        // The lists are stored as given, so later changes to their elements, such as setIsChoosed
        // on a course, show up here too.
        this.courses = courses;
        this.startTime = startTime;
        this.expectedNum = expectedNum;
        this.teachers = teachers;
        this.buy = buy;
        this.isBuyExpiry = isBuyExpiry;
        this.cetBanner = cetBanner;
        this.summary = mSummary;
        this.isMemberNonExpired = isMemberNonExpired;
        this.is_favorite = is_favorite;
        this.isOriginPrice = isOriginPrice;
        this.is_show_teacher_code = is_show_teacher_code;
        this.teacherCode = teacherCode;
        this.isCourseMate = isCourseMate;
        this.mateUrl = mateUrl;
    }

    /**
     * Returns the id passed as the constructor's first argument.
     */
    public String getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCover() {
        return cover;
    }

    public String getCetBanner() {
        return cetBanner;
    }

    public String getSummary() {
        return summary;
    }

    public String getCourseSetId() {
        return courseSetId;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public List<LessonDetailBean.DataBean.CoursesBean> getCourses() {
        return courses;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpectedNum() {
        return expectedNum;
    }

    public List<LessonDetailBean.DataBean.TeachersBean> getTeachers() {
        return teachers;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isBuyExpiry() {
        return isBuyExpiry;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }

    public int getIsOriginPrice() {
        return isOriginPrice;
    }

    public int getIsCourseMate() {
        return isCourseMate;
    }

    public String getMateUrl() {
        return mateUrl;
    }
}
