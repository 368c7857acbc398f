/*
 * Gson model of the purchased-lessons response. PresenterImpl parses the whole reply into it when
 * code is 0 and reads data.courses and data.total. Gson fills the private fields by matching JSON
 * keys to field names, which is why the fields have no setters apart from learnprogress.
 */
package com.ixtetia.comfuture.ui.course.entity;

import com.ixtetia.comfuture.ui.home.entity.HomeTeachersBean;
import java.util.List;

/**
 * 我购买的课程 (getBuyLessons)
 */
public class MyBuyLessonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CoursesBean> courses;
        /**
         * Kept as a String; PresenterImpl turns it into an int with Integer.parseInt. A value such
         * as "12" works, while a missing total gives null and parseInt throws.
         */
        private String total;

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public String getTotal() {
            return total;
        }

        public static class CoursesBean {
            private String id;
            private String title;
            private String tag;
            private String deadline;
            private String expectedNum;
            private int isLookCourse;
            private int learnprogress;
            private List<HomeTeachersBean> teachers;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public String getDeadline() {
                return deadline;
            }

            public String getExpectedNum() {
                return expectedNum;
            }

            public int getIsLookCourse() {
                return isLookCourse;
            }

            public int getLearnprogress() {
                return learnprogress;
            }

            /**
             * The only setter, letting code change a course's progress after parsing.
             */
            public void setLearnprogress(int learnprogress) {
                this.learnprogress = learnprogress;
            }

            public List<HomeTeachersBean> getTeachers() {
                return teachers;
            }
        }
    }
}
