/*
 * Holds the popular-search response: data wraps a list of SearchBean entries, each carrying a
 * single search name.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 大家都在搜 (getHotLabel)
 */
public class HotSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SearchBean> search;

        public List<SearchBean> getSearch() {
            return search;
        }

        /**
         * One entry per suggested term; only its name is kept.
         */
        public static class SearchBean {
            private String searchName;

            public String getSearchName() {
                return searchName;
            }
        }
    }
}
