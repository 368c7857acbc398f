package com.ixtetia.comfuture.utils.net;

import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;

/**
 * 网络请求接口
 */
public interface NetWorkUtils {
    <T> void quickLogin(String url, String access_token, String token, NetCallBack<T> callBack);
    <T> void phoneVerifyCodeLogin(String url, String mobile, String sms_code, String verified_token, String ext, NetCallBack<T> callBack);
    <T> void getLoginVerifyCode(String url, String type, String mobile, String ext,NetCallBack<T> callBack);
    <T> void completeUserInfo(String url, CompleteUserInfoBean completeUserInfoBean, NetCallBack<T> callBack);
    <T> void weChatIsBindPhone(String url, String jsonBody, NetCallBack<T> callBack);
    <T> void weChatBindPhone(String url, CompleteUserInfoBean completeUserInfoBean, NetCallBack<T> callBack);
    <T> void accountPasswordLogin(String url, String nickname, String password, NetCallBack<T> callBack);
    <T> void resetPassword(String url, String type, String mobile, String verified_token, String sms_code, String password, NetCallBack<T> callBack);
    <T> void getVerifyCode(String url, String type, String mobile, String ext, NetCallBack<T> callBack);
    <T> void getPolyvSecret(String url,String token,NetCallBack<T> callBack);
    <T> void upgrade(String url, String type, String version, NetCallBack<T> callBack);
    <T> void getLiveBuyLink(String url, String id, int start, int limit, String token, NetCallBack<T> callBack);
    <T> void getSearchLessons(String url, String q, int start, int limit, NetCallBack<T> callBack);
    <T> void getHotLabel(String url, NetCallBack<T> callBack);
    <T> void getLikeSearch(String url, String q, NetCallBack<T> callBack);
    <T> void getHomeRecommendLesson(String url, NetCallBack<T> callBack);
    <T> void getHomeClassLessons(String url, int start, int limit, int categoryId, NetCallBack<T> callBack);
    <T> void getCatalogueLessons(String url, String courseId, String token, NetCallBack<T> callBack);
    <T> void buyLessons(String url, String jsonBody, String token, NetCallBack<T> callBack);
    <T> void createOrder(String url, String jsonBody, String token, NetCallBack<T> callBack);
    <T> void aliPayOrder(String url, String sn, int orderType, String token, NetCallBack<T> callBack);
    <T> void weChatOrder(String url, String sn, String token, NetCallBack<T> callBack);
    <T> void discountConversion(String url, String code, String token, NetCallBack<T> callBack);
    <T> void discountCouponList(String url, String courseSetId, String token, NetCallBack<T> callBack);
    <T> void lessonReplayUrl(String url, String id, String token, NetCallBack<T> callBack);
    <T> void getLiveUrl(String url, String id, String token, NetCallBack<T> callBack);
    <T> void goCollect(String url, String courseSetId, String token, NetCallBack<T> callBack);
    <T> void cancelCollect(String url, String courseSetId, String token, NetCallBack<T> callBack);
    <T> void nonPayOrderDetail(String url, String token, String order_sn, NetCallBack<T> callBack);
    <T> void getBuyLessons(String url, int type, int start, int limit, String token, NetCallBack<T> callBack);
    <T> void getDownloadUrl(String url, String courseId, String token, NetCallBack<T> callBack);
    <T> void lessonProgress(String url, String jsonBody, String token, NetCallBack<T> callBack);
    <T> void h5LessonProgress(String url, String courseId, String taskId, String token, NetCallBack<T> callBack);
    <T> void cancelAccountVerify(String url, String token, NetCallBack<T> callBack);
    <T> void cancelAccount(String url, String token, NetCallBack<T> callBack);
    <T> void myOrder(String url, int type, int start, int limit,String token, NetCallBack<T> callBack);
    <T> void alertAvatar(String url, String jsonBody, String token, NetCallBack<T> callBack);
    <T> void alertUserInfo(String url, String jsonBody, String token, NetCallBack<T> callBack);
    <T> void getTelVerifyCode(String url, String token, String type, String mobile, String ext, NetCallBack<T> callBack);
    <T> void getSecurityCenterStatus(String url, String token, NetCallBack<T> callBack);
    <T> void getEmailVerifyCode(String url, String token, String type, String email, NetCallBack<T> callBack);
    <T> void goTelAuthentication(String url, String token, String type, String mobile, String sms_code, String sms_type, String verified_token, NetCallBack<T> callBack);
    <T> void goEmailAuthentication(String url, String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<T> callBack);
    <T> void goPasswordAuthentication(String url, String token, String type, String password, NetCallBack<T> callBack);
    <T> void alertTelBindInfo(String url, String token, String type, String mobile, String sms_code, String sms_type, String verified_token, String tel_ext, NetCallBack<T> callBack);
    <T> void alertEmailBindInfo(String url, String token, String type, String email, String email_code, String email_type, String verified_token, NetCallBack<T> callBack);
    <T> void alertPasswordBindInfo(String url, String token, String type, String password, NetCallBack<T> callBack);
    <T> void myCollect(String url, String token, int start, int limit, NetCallBack<T> callBack);
    <T> void cancelOrder(String url, String id, String token, NetCallBack<T> callBack);
}
