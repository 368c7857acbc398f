// Stand-in for the Umeng social SDK (com.umeng.socialize), which no package registry serves. WeChat/QQ/Weibo
// sign-in and sharing are not available on this host: sign-in and sharing report an error to the listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Sign-in (auth) callbacks; action is 0 for getPlatformInfo, 1 for deleteOauth. */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
