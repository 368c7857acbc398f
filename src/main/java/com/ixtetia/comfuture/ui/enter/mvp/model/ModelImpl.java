/*
 * Implements IModel by forwarding each call unchanged to the RetrofitUtil singleton, with
 * ApiConstants.BASE_URL added as the first argument. Nothing is stored and nothing else is done
 * here, so results reach the caller only through the callback passed in. Every request here
 * targets the same base URL.
 */
package com.ixtetia.comfuture.ui.enter.mvp.model;

import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.net.RetrofitUtil;

/**
 * Holds no fields, so any number of instances behave the same.
 */
public class ModelImpl implements IModel {
    @Override
    public void quickLogin(String access_token, String token, NetCallBack<String> callBack) {
        // Only access_token and token are forwarded; this method has no type parameter.
        RetrofitUtil.getInstance().quickLogin(ApiConstants.BASE_URL, access_token, token, callBack);
    }

    @Override
    public void phoneVerifyCodeLogin(String mobile, String sms_code, String verified_token, String ext, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().phoneVerifyCodeLogin(ApiConstants.BASE_URL, mobile, sms_code, verified_token, ext, callBack);
    }

    @Override
    public void getLoginVerifyCode(String type, String mobile, String ext, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getLoginVerifyCode(ApiConstants.BASE_URL, type, mobile, ext, callBack);
    }

    @Override
    public void completeUserInfo(CompleteUserInfoBean completeUserInfoBean, NetCallBack<String> callBack) {
        // The bean is passed through as is, just like in weChatBindPhone.
        RetrofitUtil.getInstance().completeUserInfo(ApiConstants.BASE_URL, completeUserInfoBean, callBack);
    }

    @Override
    public void weChatIsBindPhone(String jsonBody, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().weChatIsBindPhone(ApiConstants.BASE_URL, jsonBody, callBack);
    }

    @Override
    public void weChatBindPhone(CompleteUserInfoBean completeUserInfoBean, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().weChatBindPhone(ApiConstants.BASE_URL, completeUserInfoBean, callBack);
    }

    @Override
    public void accountPasswordLogin(String nickname, String password, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().accountPasswordLogin(ApiConstants.BASE_URL, nickname, password, callBack);
    }

    @Override
    public void resetPassword(String type, String mobile, String verified_token, String sms_code, String password, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().resetPassword(ApiConstants.BASE_URL, type, mobile, verified_token, sms_code, password, callBack);
    }

    @Override
    public void getVerifyCode(String type, String mobile, String ext, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getVerifyCode(ApiConstants.BASE_URL, type, mobile, ext, callBack);
    }

    @Override
    public void getPolyvSecret(String token, NetCallBack<String> callBack) {
        // CompleteUserInformationActivity calls this with the token it has just received from
        // completeUserInfo.
        RetrofitUtil.getInstance().getPolyvSecret(ApiConstants.BASE_URL, token, callBack);
    }

    @Override
    public void upgrade(String type, String version, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().upgrade(ApiConstants.BASE_URL, type, version, callBack);
    }
}
