/*
 * Stores one search history label with a nullable Long id and its text.
 */
package com.ixtetia.comfuture.ui.home.entity;

/**
 * 搜索历史标签（greenDAO实体，表LABEL_BEAN）
 */
public class LabelBean {

    private Long id;
    private String labelName;

    /**
     * Leaves id null, for a label not yet stored; the two-argument constructor sets both fields.
     */
    public LabelBean(String labelName) {
        this.labelName = labelName;
    }

    public LabelBean(Long id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
