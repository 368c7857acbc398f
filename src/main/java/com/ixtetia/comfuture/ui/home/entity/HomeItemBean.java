/*
 * Describes one course entry shown in home and search lists, with prices, teachers and a nested
 * course block. HomeCategoryBean and SearchResultBean both hold lists of it, and all of its
 * members are read-only getters.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 首页/搜索课程列表项
 */
public class HomeItemBean {
    private String defaultCourseId;
    private String title;
    private String tag;
    private String discountId;
    /**
     * The discount end time is the only numeric time here; the start and purchase expiry times in
     * CourseBean are kept as strings.
     */
    private int discountEndTime;
    /**
     * Both price bounds stay as text, so any comparison or arithmetic needs the caller to parse
     * them first.
     */
    private String maxCoursePrice;
    private String minCoursePrice;
    /**
     * Teachers come twice, as full objects here and as a plain list of avatar strings below, and
     * nothing in this class keeps the two lists in step.
     */
    private List<HomeTeachersBean> teachers;
    private List<String> teachersAvatar;
    private CourseBean course;

    public String getDefaultCourseId() {
        return defaultCourseId;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getDiscountId() {
        return discountId;
    }

    public int getDiscountEndTime() {
        return discountEndTime;
    }

    public String getMaxCoursePrice() {
        return maxCoursePrice;
    }

    public String getMinCoursePrice() {
        return minCoursePrice;
    }

    public List<HomeTeachersBean> getTeachers() {
        return teachers;
    }

    public List<String> getTeachersAvatar() {
        return teachersAvatar;
    }

    public CourseBean getCourse() {
        return course;
    }

    public static class CourseBean {
        private String price;
        private String originPrice;
        private String buyExpiryTime;
        private String startTime;
        private String expectedNum;
        private String buyable;
        private int totalNum;
        /**
         * An int flag, unlike buyable just above, which is kept as a string.
         */
        private int isCourseMate;

        public String getPrice() {
            return price;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getBuyExpiryTime() {
            return buyExpiryTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getExpectedNum() {
            return expectedNum;
        }

        public String getBuyable() {
            return buyable;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getIsCourseMate() {
            return isCourseMate;
        }
    }
}
