/*
 * Holds one user's network quality sample: upstream and downstream packet loss, and upstream and
 * downstream delay in milliseconds. Each setter returns this so calls can be chained, and toString
 * prints all five fields.
 */
package com.plv.linkmic.model;

public class PLVNetworkStatusVO {
    private String uid;// 用户id
    /**
     * The metric fields are boxed types, so a value that was never set stays null and toString
     * prints it as "null".
     */
    private Float upPackageLost;// 上行丢包率
    private Float downPackageLost;// 下行丢包率
    private Integer upDelayMs;// 上行网络延迟，单位ms
    private Integer downDelayMs;// 下行网络延迟，单位ms

    public String getUid() {
        return uid;
    }

    /**
     * Returns this so setters chain, e.g. new
     * PLVNetworkStatusVO().setUid(id).setUpDelayMs(40).setDownDelayMs(35).
     */
    public PLVNetworkStatusVO setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public Float getUpPackageLost() {
        return upPackageLost;
    }

    public PLVNetworkStatusVO setUpPackageLost(Float upPackageLost) {
        this.upPackageLost = upPackageLost;
        return this;
    }

    public Float getDownPackageLost() {
        return downPackageLost;
    }

    public PLVNetworkStatusVO setDownPackageLost(Float downPackageLost) {
        this.downPackageLost = downPackageLost;
        return this;
    }

    public Integer getUpDelayMs() {
        return upDelayMs;
    }

    public PLVNetworkStatusVO setUpDelayMs(Integer upDelayMs) {
        this.upDelayMs = upDelayMs;
        return this;
    }

    public Integer getDownDelayMs() {
        return downDelayMs;
    }

    public PLVNetworkStatusVO setDownDelayMs(Integer downDelayMs) {
        this.downDelayMs = downDelayMs;
        return this;
    }

    @Override
    public String toString() {
        return "PLVNetworkStatusVO{" +
                "uid='" + uid + '\'' +
                ", upPackageLost=" + upPackageLost +
                ", downPackageLost=" + downPackageLost +
                ", upDelayMs=" + upDelayMs +
                ", downDelayMs=" + downDelayMs +
                '}';
    }
}
