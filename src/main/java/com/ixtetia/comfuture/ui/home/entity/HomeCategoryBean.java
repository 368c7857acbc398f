/*
 * Holds one parsed page of category courses: data wraps the course list and the total count, and
 * every field is only read through its getter.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 首页分类课程 (getHomeClassLessons)
 */
public class HomeCategoryBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeItemBean> courses;
        private int total;

        public List<HomeItemBean> getCourses() {
            return courses;
        }

        public int getTotal() {
            return total;
        }
    }
}
