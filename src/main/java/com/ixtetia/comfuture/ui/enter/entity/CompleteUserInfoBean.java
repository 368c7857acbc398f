/*
 * Mutable, Serializable form that carries login and account-binding input (phone, SMS code,
 * nickname, password, WeChat authorization values and bind options) from screen to screen, with a
 * plain getter and setter per field.
 */
package com.ixtetia.comfuture.ui.enter.entity;

import java.io.Serializable;

/**
 * 完善用户信息/微信绑定手机号的表单 (passed between the login pages)
 */
public class CompleteUserInfoBean implements Serializable {
    private String mobile;
    /**
     * The only field with a default: it starts as "0", while every other field stays null until
     * set.
     */
    private String is_one_click = "0";
    private String sms_code;
    private String verified_token;
    private String nickname;
    /**
     * Free-form string; nothing in this class restricts its values.
     */
    private String from;
    private String password;
    private String ext;
    private String is_bind;
    private String openid;
    private String access_token;
    private String unionid;
    private String avatar;
    private String bind_type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_one_click() {
        return is_one_click;
    }

    public void setIs_one_click(String is_one_click) {
        this.is_one_click = is_one_click;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getVerified_token() {
        return verified_token;
    }

    public void setVerified_token(String verified_token) {
        this.verified_token = verified_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBind_type() {
        return bind_type;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }
}
