// Stand-in for the Umeng social SDK (com.umeng.socialize), which no package registry serves. WeChat/QQ/Weibo
// sign-in and sharing are not available on this host: sign-in and sharing report an error to the listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Share callbacks. */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
