/*
 * Implements IModel by forwarding each call unchanged to the shared RetrofitUtil instance, with
 * ApiConstants.BASE_URL added as the first argument. The class holds no state and does no checks,
 * parsing or threading of its own. Nulls, empty strings and out-of-range numbers are passed on as
 * they are, and any outcome reaches the caller only through the callback given to the request
 * layer.
 */
package com.ixtetia.comfuture.ui.mine.mvp.model;

import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.net.RetrofitUtil;

/**
 * The class has no fields, so one instance can be shared, or a new one can be made for each
 * presenter, with the same effect.
 */
public class ModelImpl implements IModel {
    @Override
    public void cancelAccountVerify(String token, NetCallBack<String> callBack) {
        // The base URL is fixed here, so every call in this class goes to the same server. To
        // point at another host, change the constant, not the individual methods.
        RetrofitUtil.getInstance().cancelAccountVerify(ApiConstants.BASE_URL, token, callBack);
    }

    @Override
    public void cancelAccount(String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().cancelAccount(ApiConstants.BASE_URL, token, callBack);
    }

    @Override
    public void myOrder(int type, int start, int limit, String token, NetCallBack<String> callBack) {
        // The interface's argument order is kept: type, then the start/limit window, then token.
        RetrofitUtil.getInstance().myOrder(ApiConstants.BASE_URL, type, start, limit, token, callBack);
    }

    @Override
    public void aliPayOrder(String sn, int orderType, String token, NetCallBack<String> callBack) {
        // sn and orderType go through unchanged. This method returns nothing, so any order data
        // for paying comes back only in the callback's string.
        RetrofitUtil.getInstance().aliPayOrder(ApiConstants.BASE_URL, sn, orderType, token, callBack);
    }

    @Override
    public void getDownloadUrl(String courseId, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getDownloadUrl(ApiConstants.BASE_URL, courseId, token, callBack);
    }

    @Override
    public void discountConversion(String code, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().discountConversion(ApiConstants.BASE_URL, code, token, callBack);
    }

    @Override
    public void discountCouponList(String courseSetId, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().discountCouponList(ApiConstants.BASE_URL, courseSetId, token, callBack);
    }

    @Override
    public void alertAvatar(String jsonBody, String token, NetCallBack<String> callBack) {
        // jsonBody must already be a serialized string. This class neither builds it nor validates
        // it.
        RetrofitUtil.getInstance().alertAvatar(ApiConstants.BASE_URL, jsonBody, token, callBack);
    }

    @Override
    public void alertUserInfo(String jsonBody, String token, NetCallBack<String> callBack) {
        // As with alertAvatar, the caller must serialize the body, and it is not checked here.
        RetrofitUtil.getInstance().alertUserInfo(ApiConstants.BASE_URL, jsonBody, token, callBack);
    }

    @Override
    public void getBuyLessons(int type, int start, int limit, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getBuyLessons(ApiConstants.BASE_URL, type, start, limit, token, callBack);
    }

    @Override
    public void getTelVerifyCode(String token, String type, String mobile, String ext, NetCallBack<String> callBack) {
        // ext is forwarded after mobile even when it is null or empty. No default is filled in.
        RetrofitUtil.getInstance().getTelVerifyCode(ApiConstants.BASE_URL, token, type, mobile, ext, callBack);
    }

    @Override
    public void getSecurityCenterStatus(String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getSecurityCenterStatus(ApiConstants.BASE_URL, token, callBack);
    }

    @Override
    public void getEmailVerifyCode(String token, String type, String email, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getEmailVerifyCode(ApiConstants.BASE_URL, token, type, email, callBack);
    }

    @Override
    public void goTelAuthentication(String token, String type, String mobile, String sms_code, String sms_type, String verified_token, NetCallBack<String> callBack) {
        // All six string arguments keep the interface's order. Because they share one type,
        // swapping sms_code and sms_type in a caller compiles, and nothing here catches it.
        RetrofitUtil.getInstance().goTelAuthentication(ApiConstants.BASE_URL, token, type, mobile, sms_code, sms_type, verified_token, callBack);
    }

    @Override
    public void goEmailAuthentication(String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<String> callBack) {
        // This mirrors goTelAuthentication, with the email fields in the same positions.
        RetrofitUtil.getInstance().goEmailAuthentication(ApiConstants.BASE_URL, token, type, email, email_code, email_type, verified_token, callBack);
    }

    @Override
    public void goPasswordAuthentication(String token, String type, String password, NetCallBack<String> callBack) {
        // The password is forwarded as given. This class does no hashing, trimming or length
        // check.
        RetrofitUtil.getInstance().goPasswordAuthentication(ApiConstants.BASE_URL, token, type, password, callBack);
    }

    @Override
    public void alertTelBindInfo(String token, String type, String mobile, String sms_code, String sms_type, String verified_token, String tel_ext, NetCallBack<String> callBack) {
        // tel_ext is the only argument beyond those of goTelAuthentication, and it goes last
        // before the callback.
        RetrofitUtil.getInstance().alertTelBindInfo(ApiConstants.BASE_URL, token, type, mobile, sms_code, sms_type, verified_token, tel_ext, callBack);
    }

    @Override
    public void alertEmailBindInfo(String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().alertEmailBindInfo(ApiConstants.BASE_URL, token, type, email, email_code, email_type, verified_token, callBack);
    }

    @Override
    public void alertPasswordBindInfo(String token, String type, String password, NetCallBack<String> callBack) {
        // As in goPasswordAuthentication, the password passes through untouched.
        RetrofitUtil.getInstance().alertPasswordBindInfo(ApiConstants.BASE_URL, token, type, password, callBack);
    }

    @Override
    public void myCollect(String token, int start, int limit, NetCallBack<String> callBack) {
        // Token comes before start and limit both here and in the interface. This matches the
        // interface, not myOrder.
        RetrofitUtil.getInstance().myCollect(ApiConstants.BASE_URL, token, start, limit, callBack);
    }

    @Override
    public void buyLessons(String jsonBody, String token, NetCallBack<String> callBack) {
        // jsonBody is the serialized request body. Nothing here checks it or adds fields to it.
        RetrofitUtil.getInstance().buyLessons(ApiConstants.BASE_URL, jsonBody, token, callBack);
    }

    @Override
    public void cancelOrder(String id, String token, NetCallBack<String> callBack) {
        // The order id is a String and is forwarded unchanged.
        RetrofitUtil.getInstance().cancelOrder(ApiConstants.BASE_URL, id, token, callBack);
    }
}
