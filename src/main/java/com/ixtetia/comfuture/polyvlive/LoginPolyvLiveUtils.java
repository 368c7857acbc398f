/*
 * Logs a user into a live channel with the live-scene SDK and reports the outcome through one
 * static listener. checkToken starts an asynchronous login; on success it stores the account in
 * the channel config, then forwards all its inputs plus the channel type to the listener only when
 * the cloud-class scene supports that type, otherwise it shows a toast. On failure the listener
 * gets the error message. The listener and the login manager are static, so every caller shares
 * them.
 */
package com.ixtetia.comfuture.polyvlive;

import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.ixtetia.comfuture.R;
import com.plv.livescenes.config.PLVLiveChannelType;
import com.plv.livescenes.feature.login.IPLVSceneLoginManager;
import com.plv.livescenes.feature.login.PLVLiveLoginResult;
import com.plv.livescenes.feature.login.PLVSceneLoginManager;
import com.plv.thirdpart.blankj.utilcode.util.ToastUtils;

public class LoginPolyvLiveUtils {
    /**
     * Replaced on each checkToken call, so it holds only the most recent login.
     */
    public static IPLVSceneLoginManager loginManager;
    /**
     * Read when a result arrives, not when the login starts, so a listener set in between receives
     * the result.
     */
    public static onItem onItem;

    public interface onItem {
        void setOnLiveItem(String appId, String appSecret, String userId,
                           String channelId, String taskTitle, String taskId,
                           String activityId, PLVLiveChannelType channelTypeNew);

        void setOnFailItem(String errorItem);

        void setOnErrorItem(String errorItem);

    }

    public static void setOnItemClick(onItem onItem1) {
        onItem = onItem1;
    }


    public static void checkToken(String appId, String appSecret, String userId,
                                  String channelId, String taskTitle, String taskId,
                                  String activityId) {
        // 登录到直播间，需要先设置直播间账号信息，然后在回调中跳转直播间
        loginManager = new PLVSceneLoginManager();
        // Results arrive later through this listener; checkToken itself returns at once.
        loginManager.loginLiveNew(appId, appSecret, userId, channelId, new IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>() {

            @Override
            public void onLoginSuccess(PLVLiveLoginResult loginResult) {
                // Takes userId first, unlike the appId-first order of checkToken.
                PLVLiveChannelConfigFiller.setupAccount(userId,appId, appSecret);
                PLVLiveChannelType channelType = loginResult.getChannelTypeNew();
                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                    if (onItem!=null) {
                        onItem.setOnLiveItem(appId, appSecret, userId, channelId, taskTitle, taskId,
                                activityId, channelType);
                    }
                } else {
                    // An unsupported channel type reaches no listener method; the user only sees
                    // this toast.
                    ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                }
            }

            @Override
            public void onLoginFailed(String errorMessage, Throwable error) {
                // errorMessage is passed on and the Throwable is dropped.
                if (onItem != null) {
                    onItem.setOnFailItem(errorMessage);
                }
            }


        });
    }
}
