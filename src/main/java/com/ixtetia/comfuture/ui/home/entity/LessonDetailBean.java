/*
 * Models the course detail response: data carries prices, counts, purchase and favourite flags,
 * the teacher and course lists, and the outline in courseItems. Fields are only read through
 * getters, except CoursesBean.isChoosed, which has a setter so that a list can mark the chosen
 * course. Only the two nested list types are Serializable, which lets LessonDetailInfoBean, itself
 * Serializable, keep them.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情 (getCatalogueLessons)
 */
public class LessonDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String toLearnTask;
        private String courseSetId;
        private String cover;
        /**
         * Prices stay as text, while studentNum below is an int; LessonDetailInfoBean keeps
         * studentNum as a string, so it must be converted when copied across.
         */
        private String currentPrice;
        private String originPrice;
        private int studentNum;
        private String title;
        private List<CoursesBean> courses;
        private String startTime;
        private String expectedNum;
        private List<TeachersBean> teachers;
        /**
         * The boolean flags mix naming styles, and their getters keep the field names as written,
         * for example isIs_buy() and isIsbuyExpiry().
         */
        private boolean is_buy;
        private boolean isbuyExpiry;
        private String cetBanner;
        /**
         * Read through getMSummary(), with the m kept in the getter name.
         */
        private String mSummary;
        private boolean isMemberNonExpired;
        private boolean is_favorite;
        /**
         * Numeric flags such as isOriginPrice, is_show_teacher_code and isCourseMate are ints, not
         * booleans, so callers compare them to numbers.
         */
        private int isOriginPrice;
        private int is_show_teacher_code;
        private String teacher_code;
        private int isCourseMate;
        private String mate_url;
        /**
         * The outline: top-level OutLineBean entries, each of which can hold nested entries in its
         * own list.
         */
        private List<OutLineBean> courseItems;

        public String getToLearnTask() {
            return toLearnTask;
        }

        public String getCourseSetId() {
            return courseSetId;
        }

        public String getCover() {
            return cover;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public String getTitle() {
            return title;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getExpectedNum() {
            return expectedNum;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public boolean isIs_buy() {
            return is_buy;
        }

        public boolean isIsbuyExpiry() {
            return isbuyExpiry;
        }

        public String getCetBanner() {
            return cetBanner;
        }

        public String getMSummary() {
            return mSummary;
        }

        public boolean isIsMemberNonExpired() {
            return isMemberNonExpired;
        }

        public boolean isIs_favorite() {
            return is_favorite;
        }

        public int getIsOriginPrice() {
            return isOriginPrice;
        }

        public int getIs_show_teacher_code() {
            return is_show_teacher_code;
        }

        public String getTeacher_code() {
            return teacher_code;
        }

        public int getIsCourseMate() {
            return isCourseMate;
        }

        public String getMate_url() {
            return mate_url;
        }

        public List<OutLineBean> getCourseItems() {
            return courseItems;
        }

        /**
         * One selectable course; isChoosed is the only field here with a setter, so the selection
         * can change after parsing.
         */
        public static class CoursesBean implements Serializable {
            private String title;
            private int isChoosed;

            public String getTitle() {
                return title;
            }

            public int getIsChoosed() {
                return isChoosed;
            }

            public void setIsChoosed(int isChoosed) {
                this.isChoosed = isChoosed;
            }
        }

        /**
         * Teacher name and avatar, Serializable so that the lists copied into LessonDetailInfoBean
         * can be serialized with it.
         */
        public static class TeachersBean implements Serializable {
            private String nickname;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
