// Stand-in for the Umeng social SDK (com.umeng.socialize), which no package registry serves. WeChat/QQ/Weibo
// sign-in and sharing are not available on this host: sign-in and sharing report an error to the listener.
package com.umeng.socialize.bean;

/** The platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
