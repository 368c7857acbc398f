/*
 * Holds the area-code list as read-only data: each DataBean pairs an id with a region name and
 * exposes both only through getters, with no setters.
 */
package com.ixtetia.comfuture.ui.enter.entity;

import java.util.List;

/**
 * 国家/地区区号列表 (res/raw/area_code_data): {"data":[{"id":"86","city":"中国大陆"}]}
 */
public class AreaCodeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String city;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }
    }
}
