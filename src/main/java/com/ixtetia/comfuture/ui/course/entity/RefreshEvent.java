package com.ixtetia.comfuture.ui.course.entity;

/**
 * 刷新事件: message names what to refresh (我的课程列表, 课程详情, 个人中心)
 */
public class RefreshEvent {
    private String message;

    public RefreshEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
