/*
 * Holds one coupon list item: code, name, rate, createdTime, deadline, is_multiply and
 * coupon_status as strings, plus a select flag. Each field has a plain getter and setter with no
 * checks, so values stay exactly as set, including null. IContract.IView.discountCouponList
 * receives a list of these.
 */
package com.ixtetia.comfuture.ui.mine.entity;

/**
 * 优惠券列表项
 */
public class CouponCodeBean {
    private String code;
    private String name;
    /**
     * Held as a String, so any numeric use of the rate needs parsing outside this class.
     */
    private String rate;
    private String createdTime;
    private String deadline;
    /**
     * is_multiply and coupon_status are kept as text here, with no parsing and no check against
     * allowed values.
     */
    private String is_multiply;
    private String coupon_status;
    /**
     * A primitive boolean, so it starts false until setSelect changes it.
     */
    private boolean select;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getIs_multiply() {
        return is_multiply;
    }

    public void setIs_multiply(String is_multiply) {
        this.is_multiply = is_multiply;
    }

    public String getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
