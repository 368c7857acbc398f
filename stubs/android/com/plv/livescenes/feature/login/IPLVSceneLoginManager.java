// Stands in for the Polyv live SDK's IPLVSceneLoginManager: logging in to a live channel.
package com.plv.livescenes.feature.login;

public interface IPLVSceneLoginManager {
    interface OnLoginListener<T> {
        void onLoginSuccess(T loginResult);

        void onLoginFailed(String errorMessage, Throwable error);
    }

    void loginLiveNew(String appId, String appSecret, String userId, String channelId,
                      OnLoginListener<PLVLiveLoginResult> listener);
}
