/*
 * Holds a search response: data carries the matching courses, a separate surprise list of the same
 * item type, and the total count.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 搜索结果 (getSearchLessons)
 */
public class SearchResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeItemBean> courses;
        private List<HomeItemBean> surprise;
        /**
         * An int count read from the response, not computed from the size of either list.
         */
        private int total;

        public List<HomeItemBean> getCourses() {
            return courses;
        }

        public List<HomeItemBean> getSurprise() {
            return surprise;
        }

        public int getTotal() {
            return total;
        }
    }
}
