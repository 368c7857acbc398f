package com.ixtetia.comfuture.ui.home.entity;

/**
 * 关闭页面事件 (销毁支付页面, 销毁待支付页面)
 */
public class ActivityFinishEvent {
    private String string;

    public ActivityFinishEvent(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
