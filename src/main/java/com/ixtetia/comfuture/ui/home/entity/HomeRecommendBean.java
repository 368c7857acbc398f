/*
 * Holds home recommendation data as nested plain holders: a top-level wrapper around one data
 * object, which carries four lists for top entries, banners, recommended courses and course
 * categories. No class here has a setter or a constructor that assigns fields, so each getter
 * returns its field's default (null for lists and strings, 0 for ids) unless the fields are filled
 * from outside. The four lists line up with the tops, banner, recommentCourses and courseCategory
 * parameters of the view callback for the home recommendation request.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 首页推荐 (getHomeRecommendLesson); RecommendFragment reads BannerBean and CourseCategoryBean
 */
public class HomeRecommendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TopsBean> tops;
        private List<BannerBean> banner;
        /**
         * Course entries use the shared HomeItemBean type rather than a nested class, the same
         * type the search and class-list callbacks receive.
         */
        private List<HomeItemBean> recommentCourses;
        private List<CourseCategoryBean> courseCategory;

        public List<TopsBean> getTops() {
            return tops;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HomeItemBean> getRecommentCourses() {
            return recommentCourses;
        }

        public List<CourseCategoryBean> getCourseCategory() {
            return courseCategory;
        }

        public static class TopsBean {
            private String name;
            /**
             * An int id, so an absent value reads as 0 rather than null.
             */
            private int categoryId;

            public String getName() {
                return name;
            }

            public int getCategoryId() {
                return categoryId;
            }
        }

        public static class BannerBean {
            private String title;
            private String image;
            private String href;

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getHref() {
                return href;
            }
        }

        public static class CourseCategoryBean {
            /**
             * Same int id type that getHomeClassLessons takes as its categoryId filter.
             */
            private int categoryId;
            private String name;
            private String icon;

            public int getCategoryId() {
                return categoryId;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
