/*
 * Write-only purchase request: a target type, a numeric target id and a list of coupon codes, set
 * through setters and never read back here.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 购买课程请求 (JSON body of buyLessons)
 */
public class BuyLessonBean {
    private String targetType;
    private int targetId;
    /**
     * Stays null unless setCouponCode is called.
     */
    private List<String> couponCode;

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setCouponCode(List<String> couponCode) {
        this.couponCode = couponCode;
    }
}
