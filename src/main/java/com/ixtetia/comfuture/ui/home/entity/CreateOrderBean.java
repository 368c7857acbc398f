/*
 * Write-only order-creation request: the purchase fields plus show_amount, a displayed amount kept
 * as a string, and never read back here.
 */
package com.ixtetia.comfuture.ui.home.entity;

import java.util.List;

/**
 * 创建订单请求 (JSON body of createOrder)
 */
public class CreateOrderBean {
    private String targetType;
    private int targetId;
    /**
     * Kept as text, so no numeric rounding or formatting happens in this class.
     */
    private String show_amount;
    private List<String> couponCode;

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public void setCouponCode(List<String> couponCode) {
        this.couponCode = couponCode;
    }
}
