/*
 * Models the nested myCollect response: a data object that holds a list of collected courses and a
 * total. The classes have getters only and no setters or constructors taking values. Their fields
 * therefore stay null unless they are written reflectively. IContract.IView.myCollect takes the
 * CoursesBean list from this shape.
 */
package com.ixtetia.comfuture.ui.mine.entity;

import com.ixtetia.comfuture.ui.home.entity.HomeTeachersBean;
import java.util.List;

/**
 * 我的收藏 (myCollect)
 */
public class MyCollectBean {
    /**
     * getData returns null if no data object was set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CoursesBean> courses;
        /**
         * Held as a String, whereas IContract.IView.myCollect takes its total as an int.
         */
        private String total;

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public String getTotal() {
            return total;
        }

        /**
         * One collected course. All its values are strings or lists, and teachers reuses
         * HomeTeachersBean from the home module.
         */
        public static class CoursesBean {
            private String courseId;
            private String title;
            private String tag;
            private String startTime;
            private String expectedNum;
            private String course_status;
            private String buyExpiryTime;
            private String buyable;
            private List<HomeTeachersBean> teachers;
            /**
             * Avatar strings are kept in their own list, separate from the teachers list.
             */
            private List<String> teachersAvatar;

            public String getCourseId() {
                return courseId;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getExpectedNum() {
                return expectedNum;
            }

            public String getCourse_status() {
                return course_status;
            }

            public String getBuyExpiryTime() {
                return buyExpiryTime;
            }

            public String getBuyable() {
                return buyable;
            }

            public List<HomeTeachersBean> getTeachers() {
                return teachers;
            }

            public List<String> getTeachersAvatar() {
                return teachersAvatar;
            }
        }
    }
}
