/*
 * Defines the contract between the mine module's view and presenter. Each IPresenter method has an
 * IView callback of the same name, and getError is the only extra view method. All view callbacks
 * except getError take an int code and a String message first, then a payload such as a list with
 * a total, a token or a URL. Every presenter method takes the user's token, but it comes first in
 * some signatures and last in others.
 */
package com.ixtetia.comfuture.ui.mine.mvp.contract;

import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;

import java.util.List;

/**
 * Describe:我的模块契约
 */
public interface IContract {

    /**
     * Callbacks that hand request outcomes to the screen. Only getError lacks the leading code and
     * message.
     */
    interface IView {
        void cancelAccountVerify(int code, String message, String is_bind, String is_student);

        void cancelAccount(int code, String message, String apply_code);

        /**
         * ordersBeans is the returned list, and total comes separately as an int.
         */
        void myOrder(int code, String message, List<MyOrderBean.DataBean.OrdersBean> ordersBeans, int total);

        void aliPayOrder(int code, String message, String alipay_order);

        void getDownloadUr(int code, String message, String url);

        void discountConversion(int code, String message);

        void discountCouponList(int code, String message, List<CouponCodeBean> coupons);

        void alertAvatar(int code, String message, String avatar);

        void alertUserInfo(int code, String message);

        void getBuyLessons(int code, String message, List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeans, int total);

        /**
         * Delivers mobile and verified_token. goTelAuthentication, goEmailAuthentication,
         * alertTelBindInfo and alertEmailBindInfo on the presenter each take a verified_token
         * parameter.
         */
        void getTelVerifyCode(int code, String message, String mobile, String verified_token);

        void getSecurityCenterStatus(int code, String message, AuthenticationBean authenticationBean);

        void getEmailVerifyCode(int code, String message, String email, String emailToken);

        void goTelAuthentication(int code, String message);

        void goEmailAuthentication(int code, String message);

        void goPasswordAuthentication(int code, String message);

        void alertTelBindInfo(int code, String message);

        void alertEmailBindInfo(int code, String message);

        void alertPasswordBindInfo(int code, String message);

        void myCollect(int code, String message, List<MyCollectBean.DataBean.CoursesBean> coursesBeans, int total);

        void buyLessons(int code, String message);

        void cancelOrder(int code, String message);

        /**
         * This is the only callback without a code, and it carries just an error string.
         */
        void getError(String error);
    }

    /**
     * The request side of the contract. token is the first parameter in some methods and the last
     * in others, so check each signature when calling.
     */
    interface IPresenter {
        void cancelAccountVerify(String token);

        void cancelAccount(String token);

        /**
         * start and limit are passed as ints for paging, with the token last.
         */
        void myOrder(int type, int start, int limit, String token);

        void aliPayOrder(String id, int alipay, String token);

        void getDownloadUr(String id, String token);

        void discountConversion(String discountCode, String token);

        void discountCouponList(String id, String token);

        /**
         * avatarJson and userInfoJson arrive as already-serialized strings, not objects.
         */
        void alertAvatar(String avatarJson, String token);

        void alertUserInfo(String userInfoJson, String token);

        void getBuyLessons(int item, int start, int limit, String token);

        /**
         * tel_ext comes after mobile here and in alertTelBindInfo, but goTelAuthentication takes
         * no tel_ext.
         */
        void getTelVerifyCode(String token, String type, String mobile, String tel_ext);

        void getSecurityCenterStatus(String token);

        void getEmailVerifyCode(String token, String type, String email);

        /**
         * Several adjacent String parameters (mobile, smsCode, smsType, verified_token) can be
         * swapped without a compile error, so keep call sites in the declared order.
         */
        void goTelAuthentication(String token, String type, String mobile, String smsCode, String smsType,
                                 String verified_token);

        void goEmailAuthentication(String token, String type, String email, String emailCode, String emailType,
                                   String verified_token);

        void goPasswordAuthentication(String token, String type, String oldPassword);

        void alertTelBindInfo(String token, String type, String mobile, String smsCode, String smsType,
                              String verified_token, String tel_ext);

        void alertEmailBindInfo(String token, String type, String email, String emailCode, String emailType,
                                String verified_token);

        void alertPasswordBindInfo(String token, String type, String password);

        /**
         * Here the token comes first, unlike myOrder and getBuyLessons where it is last.
         */
        void myCollect(String token, int start, int limit);

        void buyLessons(String data, String token);

        void cancelOrder(String id, String token);
    }
}
