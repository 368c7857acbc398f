/*
 * Carries the WeChat payment parameters from data.wx_order of a weChatOrder reply as seven
 * strings. The fields are private with no setters, so the constructor is the only place they are
 * set.
 */
package com.ixtetia.comfuture.ui.mine.entity;

/**
 * 微信支付参数 (data.wx_order of weChatOrder)
 */
public class WeChatBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * Stores every argument as given, with no null or format checks. All seven parameters are
     * Strings, so a swapped argument at the call site still compiles; keep the declared order.
     */
    public WeChatBean(String appid, String partnerid, String prepayid, String packageX, String noncestr, String timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageX = packageX;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
