/*
 * Holds one lesson material's title and link; it is Serializable and is listed in
 * OutLineBean.getMaterials().
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.io.Serializable;

/**
 * 课时资料 (materials of an outline entry)
 */
public class MaterialsBean implements Serializable {
    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
