// Stands in for the Polyv live SDK's PLVSceneLoginManager: no live service runs here, so every channel
// answers the way the host answers a channel that cannot be entered: login failed, with the reason.
package com.plv.livescenes.feature.login;

public class PLVSceneLoginManager implements IPLVSceneLoginManager {
    @Override
    public void loginLiveNew(String appId, String appSecret, String userId, String channelId,
                             OnLoginListener<PLVLiveLoginResult> listener) {
        String message = "直播间暂时无法进入：当前环境没有直播服务（频道 " + channelId + "）";
        listener.onLoginFailed(message, new IllegalStateException(message));
    }
}
