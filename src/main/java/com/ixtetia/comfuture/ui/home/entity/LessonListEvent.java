/*
 * Carries lesson data in one of two forms, chosen by the constructor. One form holds the outline
 * list and lesson list with a purchase flag. The other holds a single selected outline item with a
 * task status. Fields the chosen constructor does not set stay null or false.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

public class LessonListEvent {
    private boolean isBuy;
    private boolean isRefresh;
    private List<OutLineBean> outLineBeans;
    private List<LessonListBean> lessonList;
    private OutLineBean selectPositionBean;
    private String taskStatus;

    /**
     * Leaves selectPositionBean and taskStatus null.
     */
    public LessonListEvent(boolean isRefresh, List<OutLineBean> outLineBeans, List<LessonListBean> lessonList, boolean isBuy) {
        this.isRefresh = isRefresh;
        this.outLineBeans = outLineBeans;
        this.lessonList = lessonList;
        this.isBuy = isBuy;
    }


    /**
     * Leaves both lists null and isBuy false, so a receiver has to check which form it got before
     * reading the lists.
     */
    public LessonListEvent(boolean isRefresh, OutLineBean selectPositionBean, String taskStatus) {
        this.isRefresh = isRefresh;
        this.selectPositionBean = selectPositionBean;
        this.taskStatus = taskStatus;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public OutLineBean getSelectPositionBean() {
        return selectPositionBean;
    }

    public void setSelectPositionBean(OutLineBean selectPositionBean) {
        this.selectPositionBean = selectPositionBean;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public LessonListEvent() {
    }

    public List<OutLineBean> getOutLineBeans() {
        return outLineBeans;
    }

    public void setOutLineBeans(List<OutLineBean> outLineBeans) {
        this.outLineBeans = outLineBeans;
    }

    public List<LessonListBean> getLessonList() {
        return lessonList;
    }


    public void setLessonList(List<LessonListBean> lessonList) {
        this.lessonList = lessonList;
    }
}
