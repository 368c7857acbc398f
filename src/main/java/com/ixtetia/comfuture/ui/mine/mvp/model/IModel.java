/*
 * Contract for the account-area network requests. Each method takes the request inputs plus a
 * login token and returns nothing, so a result can come back only through the NetCallBack it is
 * given, as a raw string. Callers therefore handle success and failure inside that callback, not
 * after the call returns.
 */
package com.ixtetia.comfuture.ui.mine.mvp.model;

import com.ixtetia.comfuture.utils.net.NetCallBack;

public interface IModel {
    void cancelAccountVerify(String token, NetCallBack<String> callBack);

    void cancelAccount(String token, NetCallBack<String> callBack);

    /**
     * start and limit are the paging window. type is passed on unchanged, and its meaning is left
     * to the request layer.
     */
    void myOrder(int type, int start, int limit, String token, NetCallBack<String> callBack);

    void aliPayOrder(String sn, int orderType, String token, NetCallBack<String> callBack);

    void getDownloadUrl(String courseId, String token, NetCallBack<String> callBack);

    void discountConversion(String code, String token, NetCallBack<String> callBack);

    void discountCouponList(String courseSetId, String token, NetCallBack<String> callBack);

    void alertAvatar(String jsonBody, String token, NetCallBack<String> callBack);

    void alertUserInfo(String jsonBody, String token, NetCallBack<String> callBack);

    void getBuyLessons(int type, int start, int limit, String token, NetCallBack<String> callBack);

    void getTelVerifyCode(String token, String type, String mobile, String ext, NetCallBack<String> callBack);

    void getSecurityCenterStatus(String token, NetCallBack<String> callBack);

    void getEmailVerifyCode(String token, String type, String email, NetCallBack<String> callBack);

    void goTelAuthentication(String token, String type, String mobile, String sms_code, String sms_type, String verified_token, NetCallBack<String> callBack);

    void goEmailAuthentication(String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<String> callBack);

    void goPasswordAuthentication(String token, String type, String password, NetCallBack<String> callBack);

    /**
     * This method takes the same fields as goTelAuthentication, with tel_ext added as the last
     * argument before the callback.
     */
    void alertTelBindInfo(String token, String type, String mobile, String sms_code, String sms_type, String verified_token, String tel_ext, NetCallBack<String> callBack);

    void alertEmailBindInfo(String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<String> callBack);

    void alertPasswordBindInfo(String token, String type, String password, NetCallBack<String> callBack);

    /**
     * Unlike myOrder and getBuyLessons, token comes before the paging arguments here. Two ints and
     * a String cannot be confused by the compiler only for token, so take care to keep start
     * before limit.
     */
    void myCollect(String token, int start, int limit, NetCallBack<String> callBack);

    void buyLessons(String jsonBody, String token, NetCallBack<String> callBack);

    void cancelOrder(String id, String token, NetCallBack<String> callBack);
}
