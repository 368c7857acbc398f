/*
 * Implements IModel by forwarding every call to the RetrofitUtil instance. Each call adds
 * ApiConstants.BASE_URL as the first argument and passes the other arguments and the callback on
 * in the same order. No request is built, parsed or checked here; replies and errors reach the
 * caller only through the NetCallBack it supplied.
 */
package com.ixtetia.comfuture.ui.home.mvp.model;

import com.ixtetia.comfuture.api.ApiConstants;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.net.RetrofitUtil;

public class ModelImpl implements IModel {
    @Override
    public void getLiveBuyLink(String id, int start, int limit, String token, NetCallBack<String> callBack) {
        // RetrofitUtil.getInstance() is looked up on every call rather than stored in a field.
        RetrofitUtil.getInstance().getLiveBuyLink(ApiConstants.BASE_URL, id, start, limit, token, callBack);
    }

    @Override
    public void getSearchLessons(String q, int start, int limit, NetCallBack<String> callBack) {
        // No token here; the search, hot label, like-search, recommend and category requests go
        // out without one.
        RetrofitUtil.getInstance().getSearchLessons(ApiConstants.BASE_URL, q, start, limit, callBack);
    }

    @Override
    public void getHotLabel(NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getHotLabel(ApiConstants.BASE_URL, callBack);
    }

    @Override
    public void getLikeSearch(String q, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getLikeSearch(ApiConstants.BASE_URL, q, callBack);
    }

    @Override
    public void getHomeRecommendLesson(NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getHomeRecommendLesson(ApiConstants.BASE_URL, callBack);
    }

    @Override
    public void getHomeClassLessons(int start, int limit, int categoryId, NetCallBack<String> callBack) {
        // The paging values start and limit go through as given, with no range check.
        RetrofitUtil.getInstance().getHomeClassLessons(ApiConstants.BASE_URL, start, limit, categoryId, callBack);
    }

    @Override
    public void getLessonDetail(String courseId, String token, NetCallBack<String> callBack) {
        // The only method whose RetrofitUtil call has a different name: the detail comes from
        // getCatalogueLessons.
        RetrofitUtil.getInstance().getCatalogueLessons(ApiConstants.BASE_URL, courseId, token, callBack);
    }

    @Override
    public void buyLessons(String jsonBody, String token, NetCallBack<String> callBack) {
        // jsonBody is passed as an already serialized string; malformed JSON is not caught here.
        RetrofitUtil.getInstance().buyLessons(ApiConstants.BASE_URL, jsonBody, token, callBack);
    }

    @Override
    public void createOrder(String jsonBody, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().createOrder(ApiConstants.BASE_URL, jsonBody, token, callBack);
    }

    @Override
    public void aliPayOrder(String sn, int orderType, String token, NetCallBack<String> callBack) {
        // orderType goes straight through, and only this payment call carries it.
        RetrofitUtil.getInstance().aliPayOrder(ApiConstants.BASE_URL, sn, orderType, token, callBack);
    }

    @Override
    public void weChatOrder(String sn, String token, NetCallBack<String> callBack) {
        // WeChat orders send only sn and token.
        RetrofitUtil.getInstance().weChatOrder(ApiConstants.BASE_URL, sn, token, callBack);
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
    public void lessonReplayUrl(String id, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().lessonReplayUrl(ApiConstants.BASE_URL, id, token, callBack);
    }

    @Override
    public void getLiveUrl(String id, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getLiveUrl(ApiConstants.BASE_URL, id, token, callBack);
    }

    @Override
    public void getDownloadUrl(String courseId, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().getDownloadUrl(ApiConstants.BASE_URL, courseId, token, callBack);
    }

    @Override
    public void lessonProgress(String jsonBody, String token, NetCallBack<String> callBack) {
        // The body here can be a serialized LessonProgress with taskId and activityId.
        RetrofitUtil.getInstance().lessonProgress(ApiConstants.BASE_URL, jsonBody, token, callBack);
    }

    @Override
    public void h5LessonProgress(String courseId, String taskId, String token, NetCallBack<String> callBack) {
        // A second progress call, which takes the course and task ids directly instead of a JSON
        // body.
        RetrofitUtil.getInstance().h5LessonProgress(ApiConstants.BASE_URL, courseId, taskId, token, callBack);
    }

    @Override
    public void goCollect(String courseSetId, String token, NetCallBack<String> callBack) {
        // goCollect and cancelCollect take the same course set id, and nothing here tracks which
        // state the course is in.
        RetrofitUtil.getInstance().goCollect(ApiConstants.BASE_URL, courseSetId, token, callBack);
    }

    @Override
    public void cancelCollect(String courseSetId, String token, NetCallBack<String> callBack) {
        RetrofitUtil.getInstance().cancelCollect(ApiConstants.BASE_URL, courseSetId, token, callBack);
    }

    @Override
    public void nonPayOrderDetail(String token, String order_sn, NetCallBack<String> callBack) {
        // Keeps the interface's order, token before order_sn, when handing the call on to
        // RetrofitUtil.
        RetrofitUtil.getInstance().nonPayOrderDetail(ApiConstants.BASE_URL, token, order_sn, callBack);
    }
}
