/*
 * Describes one course row in a downloaded list: its id, image, title and two node counts kept as
 * strings, plus a selection flag that the constructor does not take.
 */
package com.ixtetia.comfuture.ui.mine.entity;

public class DownloadedBean {
    private String courseId;
    private String image;
    private String title;
    /**
     * Both counts are strings, so any arithmetic or comparison between totalNode and dlNode needs
     * parsing first.
     */
    private String totalNode;
    private String dlNode;

    /**
     * Not set by the constructor, so every new bean starts unselected (false) until setSelect
     * changes it.
     */
    private boolean isSelect;

    public DownloadedBean(String courseId, String image, String title, String totalNode, String dlNode) {
        this.courseId = courseId;
        this.image = image;
        this.title = title;
        this.totalNode = totalNode;
        this.dlNode = dlNode;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalNode() {
        return totalNode;
    }

    public void setTotalNode(String totalNode) {
        this.totalNode = totalNode;
    }

    public String getDlNode() {
        return dlNode;
    }

    public void setDlNode(String dlNode) {
        this.dlNode = dlNode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * With isSelect(), this forms a boolean property named select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
