/*
 * Event object holding one message string, set once by the constructor and read back through its
 * getter.
 */
package com.ixtetia.comfuture.ui.home.entity;

/**
 * 关闭页面事件 (销毁支付页面, 销毁待支付页面)
 */
public class ActivityFinishEvent {
    private String message;

    public ActivityFinishEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
