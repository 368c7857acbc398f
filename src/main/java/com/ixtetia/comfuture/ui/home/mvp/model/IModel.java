/*
 * Declares the home module's network requests; each takes its arguments and a NetCallBack<String>
 * that receives the reply as a raw string. Most calls also take a token; the search, hot label,
 * like-search, recommend and category calls do not.
 */
package com.ixtetia.comfuture.ui.home.mvp.model;

import com.ixtetia.comfuture.utils.net.NetCallBack;

public interface IModel {
    /**
     * start and limit page through results here and in the search and category calls.
     */
    void getLiveBuyLink(String id, int start, int limit, String token, NetCallBack<String> callBack);

    void getSearchLessons(String q, int start, int limit, NetCallBack<String> callBack);

    void getHotLabel(NetCallBack<String> callBack);

    void getLikeSearch(String q, NetCallBack<String> callBack);

    void getHomeRecommendLesson(NetCallBack<String> callBack);

    void getHomeClassLessons(int start, int limit, int categoryId, NetCallBack<String> callBack);

    void getLessonDetail(String courseId, String token, NetCallBack<String> callBack);

    void buyLessons(String jsonBody, String token, NetCallBack<String> callBack);

    void createOrder(String jsonBody, String token, NetCallBack<String> callBack);

    /**
     * Only the Alipay call takes an orderType besides the order number sn.
     */
    void aliPayOrder(String sn, int orderType, String token, NetCallBack<String> callBack);

    void weChatOrder(String sn, String token, NetCallBack<String> callBack);

    void discountConversion(String code, String token, NetCallBack<String> callBack);

    void discountCouponList(String courseSetId, String token, NetCallBack<String> callBack);

    void lessonReplayUrl(String id, String token, NetCallBack<String> callBack);

    void getLiveUrl(String id, String token, NetCallBack<String> callBack);

    void getDownloadUrl(String courseId, String token, NetCallBack<String> callBack);

    /**
     * Takes a ready JSON body, like buyLessons and createOrder, so callers serialize the request
     * first.
     */
    void lessonProgress(String jsonBody, String token, NetCallBack<String> callBack);

    void h5LessonProgress(String courseId, String taskId, String token, NetCallBack<String> callBack);

    void goCollect(String courseSetId, String token, NetCallBack<String> callBack);

    void cancelCollect(String courseSetId, String token, NetCallBack<String> callBack);

    /**
     * Unlike the other methods, token comes before the order number here.
     */
    void nonPayOrderDetail(String token, String order_sn, NetCallBack<String> callBack);
}
