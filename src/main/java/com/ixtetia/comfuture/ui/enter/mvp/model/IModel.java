/*
 * Declares the network layer behind the entry presenter, with one method per entry request. Each
 * method takes the request fields plus a NetCallBack<String> through which the reply is delivered
 * later. Turning that String into the typed IView parameters is left to the layer above.
 */
package com.ixtetia.comfuture.ui.enter.mvp.model;

import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.utils.net.NetCallBack;

public interface IModel {
    void quickLogin(String access_token, String token, NetCallBack<String> callBack);

    void phoneVerifyCodeLogin(String mobile, String sms_code, String verified_token, String ext, NetCallBack<String> callBack);

    void getLoginVerifyCode(String type, String mobile, String ext, NetCallBack<String> callBack);

    /**
     * Takes the whole bean rather than separate fields, as weChatBindPhone does too.
     */
    void completeUserInfo(CompleteUserInfoBean completeUserInfoBean, NetCallBack<String> callBack);

    void weChatIsBindPhone(String jsonBody, NetCallBack<String> callBack);

    void weChatBindPhone(CompleteUserInfoBean completeUserInfoBean, NetCallBack<String> callBack);

    void accountPasswordLogin(String nickname, String password, NetCallBack<String> callBack);

    void resetPassword(String type, String mobile, String verified_token, String sms_code, String password, NetCallBack<String> callBack);

    void getVerifyCode(String type, String mobile, String ext, NetCallBack<String> callBack);

    void getPolyvSecret(String token, NetCallBack<String> callBack);

    void upgrade(String type, String version, NetCallBack<String> callBack);
}
