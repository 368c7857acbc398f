/*
 * Holds WeChat authorization values with setters only, so nothing here reads them back; they are
 * consumed only by whatever serializes the object.
 */
package com.ixtetia.comfuture.ui.enter.entity;

/**
 * 微信授权信息, sent as the JSON body of weChatIsBindPhone
 */
public class WeChatBindBean {
    private String openid;
    private String access_token;
    private String unionid;
    private String avatar;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
