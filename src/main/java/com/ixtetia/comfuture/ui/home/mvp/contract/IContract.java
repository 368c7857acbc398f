/*
 * Declares the home module's view–presenter contract: IPresenter methods start requests and IView
 * methods receive their results. Most IView callbacks get an int code and a message next to the
 * parsed payload, so a view branches on the code, while getError carries only an error string.
 * Most presenter requests take a token string as their last argument, and request names largely
 * mirror callback names. The payment, order and coupon callbacks have empty default bodies, so a
 * view that never triggers them need not implement them.
 */
package com.ixtetia.comfuture.ui.home.mvp.contract;

import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;

import java.util.List;

/**
 * Describe:首页模块契约
 */
public interface IContract {

    interface IView {
        void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> list);

        void getSearchLessons(int code, String message, List<HomeItemBean> courses, List<HomeItemBean> surprise,
                              String editSearch, int total);

        void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> searchBeanList);

        void getLikeSearch(int code, String message, List<String> courseTitle, String editSearch);

        /**
         * Receives the four lists of HomeRecommendBean.DataBean unpacked as separate arguments, in
         * the same order as its fields.
         */
        void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops,
                                    List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> recommentCourses,
                                    List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory);

        void getHomeClassLessons(int code, String message, List<HomeItemBean> list, int total);

        /**
         * Besides the detail info, returns both the lesson list and the outline entries, plus one
         * OutLineBean marked as the selected position.
         */
        void getLessonDetail(int code, String message, LessonDetailInfoBean lessonDetailInfoBean,
                             List<LessonListBean> lessonList, List<OutLineBean> outLineBeans, OutLineBean selectPositionBean);

        void buyLessons(int code, String message);

        void discountConversion(int code, String message);

        /**
         * Shares its parameter list with getLiveUrl; the presenter calls of the same names both
         * take watchTime, videoId, activityId, playType, token and a selected OutLineBean.
         */
        void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId,
                             String activityId, String playType, OutLineBean selectPosition);

        void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId,
                        String activityId, String playType, OutLineBean selectPosition);

        void getDownloadUr(int code, String message, String url);

        /**
         * type, taskStatus and polyvIsEnabled all arrive as strings, so views compare text values
         * rather than numbers or booleans.
         */
        void lessonProgress(int code, String message, String learnprogress, String type, String taskStatus,
                            String polyvIsEnabled);

        void h5LessonProgress(int code, String message, String learnprogress, String taskStatus);

        void goCollect(int code, String message);

        void cancelCollect(int code, String message);

        void getError(String error);

        // not every view of this contract handles the callbacks below
        default void createOrder(int code, String message, String sn) {
        }

        default void aliPayOrder(int code, String message, String aliPayOrder) {
        }

        default void weChatOrder(int code, String message, WeChatBean weChatBean) {
        }

        default void nonPayOrderDetail(int code, String message, NoPayOrderDetailInfoBean.DataBean data) {
        }

        default void discountCouponList(int code, String message, List<DiscountListBean.DataBean> data) {
        }

        /**
         * Unlike the other callbacks, its second parameter is named orderInfo rather than message.
         */
        default void payOrder(int code, String orderInfo, String data) {
        }

        /**
         * Overload of discountCouponList that carries only the list, without a code or message;
         * both overloads do nothing by default.
         */
        default void discountCouponList(List<DiscountListBean.DataBean> data) {
        }
    }

    interface IPresenter {
        /**
         * Uses start/limit paging, like getHomeClassLessons, while getSearchLessons pages with
         * page/perPage.
         */
        void getLiveBuyLink(String id, int start, int limit, String token);

        void getSearchLessons(String search, int page, int perPage);

        void getHotLabel();

        void getLikeSearch(String title);

        void getHomeRecommendLesson();

        void getHomeClassLessons(int start, int limit, int categoryId);

        void getLessonDetail(String id, String token);

        /**
         * Request bodies are passed as JSON strings already serialized by the caller; createOrder
         * and lessonProgress take them the same way.
         */
        void buyLessons(String jsonBody, String token);

        void createOrder(String jsonBody, String token);

        /**
         * Takes the same three arguments, sn, an int orderType and token, as payOrder.
         */
        void aliPayOrder(String sn, int orderType, String token);

        void weChatOrder(String sn, String token);

        void discountConversion(String discountCode, String token);

        void discountCouponList(String courseSetId, String token);

        void lessonReplayUrl(String watchTime, String videoId, String activityId, String playType, String token,
                             OutLineBean selectPositionBean);

        void getLiveUrl(String watchTime, String videoId, String activityId, String playType, String token,
                        OutLineBean selectPositionBean);

        void getDownloadUr(String videoId, String token);

        void lessonProgress(String jsonBody, String token, String type);

        void h5LessonProgress(String courseId, String taskId, String status, String token);

        void goCollect(String courseSetId, String token);

        void cancelCollect(String courseSetId, String token);

        /**
         * Argument order is token first, then orderSn, unlike every other call here, which puts
         * token last.
         */
        void nonPayOrderDetail(String token, String orderSn);

        // the cashier desk's pay call: the Alipay order request, answered through IView.payOrder
        void payOrder(String sn, int orderType, String token);
    }
}
