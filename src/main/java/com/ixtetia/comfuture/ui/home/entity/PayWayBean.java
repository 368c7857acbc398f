/*
 * Pairs an int icon value with a display name for one payment option; both are fixed by the
 * constructor.
 */
package com.ixtetia.comfuture.ui.home.entity;

/**
 * 支付方式
 */
public class PayWayBean {
    private int payIcon;
    private String payName;

    public PayWayBean(int payIcon, String payName) {
        this.payIcon = payIcon;
        this.payName = payName;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }
}
