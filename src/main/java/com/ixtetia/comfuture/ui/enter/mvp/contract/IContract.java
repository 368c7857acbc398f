/*
 * Defines the contract between the entry screens and their presenter. IPresenter methods start
 * requests, and answers come back through the IView method of the same name, with the reply's
 * code, message and fields flattened into separate parameters. getError carries only an error text
 * instead of a coded reply. A screen that needs several requests in a row must start each one from
 * the callback of the one before.
 */
package com.ixtetia.comfuture.ui.enter.mvp.contract;

import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;

/**
 * Describe:进入应用模块契约
 */
public interface IContract {

    /**
     * In the callers shown, a code of 0 means success, and any other code comes with a message to
     * show the user.
     */
    interface IView {
        void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign,
                        String university, String type, String mobile, boolean is_new);

        void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext,
                                  String sms_code, String verified_token, String id, String name, String avatar,
                                  String sign, String university);

        void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token);

        void completeUserInfo(int code, String message, String token, String id, String name, String avatar,
                              String sign, String university);

        void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid,
                               String weixin_access_token, String weixin_unionid, String weixin_avatar, String id,
                               String name, String avatar, String sign, String university);

        void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name,
                             String avatar, String sign, String university);

        void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar,
                                  String sign, String university);

        void resetPassword(int code, String message, String userId);

        void getVerifyCode(int code, String message, String verified_token);

        /**
         * There is no message parameter; the view receives the code together with the credentials
         * and decides from them whether to keep them.
         */
        void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid,
                              String polyv_appsecret);

        void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type,
                     String url, String version);

        void getError(String error);
    }

    /**
     * Each call returns at once; its result only arrives later through IView, e.g.
     * completeUserInfo and then getPolyvSecret issued from the completeUserInfo callback.
     */
    interface IPresenter {
        void quickLogin(String access_token, String token, String type);

        void phoneVerifyCodeLogin(String mobile, String sms_code, String verified_token, String ext);

        void getLoginVerifyCode(String type, String mobile, String ext);

        /**
         * Takes the whole bean with the fields gathered for registration; the caller fills in the
         * nickname first.
         */
        void completeUserInfo(CompleteUserInfoBean completeUserInfoBean);

        void weChatIsBindPhone(String jsonBody);

        void weChatBindPhone(CompleteUserInfoBean completeUserInfoBean);

        void accountPasswordLogin(String nickname, String password);

        void resetPassword(String type, String mobile, String verified_token, String sms_code, String password);

        void getVerifyCode(String type, String mobile, String ext);

        void getPolyvSecret(String token);

        void upgrade(String type, String version);
    }
}
