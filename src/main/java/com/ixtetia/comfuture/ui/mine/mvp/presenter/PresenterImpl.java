/*
 * Presenter for the account screens: each public method passes its arguments to the model built in
 * the constructor, along with an anonymous NetCallBack. When onSuccess receives a non-empty body,
 * the callback reads the top-level "code" and "message", reads payload fields only when code is 0,
 * and passes code, message and those fields to the view method of the same name. Most envelopes
 * are read with org.json. The list calls also map the whole body onto bean classes with Gson.
 * onError logs and forwards to iView.getError in every method except alertAvatar and
 * alertUserInfo, which only log.
 */
package com.ixtetia.comfuture.ui.mine.mvp.presenter;

import com.google.gson.Gson;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.model.IModel;
import com.ixtetia.comfuture.ui.mine.mvp.model.ModelImpl;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is given to the constructor and the model is created there, and the presenter keeps
 * both for its lifetime. Each request method returns as soon as the model call returns, and the
 * result reaches the view later through the callback.
 */
public class PresenterImpl implements IContract.IPresenter {
    /**
     * Always a ModelImpl created in the constructor. No setter or constructor argument replaces
     * it, so every request in this class goes through that one model.
     */
    IModel iModel;
    /**
     * The only receiver of results and errors. Callbacks call it without a null check, so it must
     * still be set whenever a response arrives.
     */
    IContract.IView iView;

    /**
     * The view is stored before the model exists. Nothing here starts a request, so no callback
     * can reach a view that has not been set.
     */
    public PresenterImpl(IContract.IView iView) {
        this.iView = iView;
        iModel = new ModelImpl();
    }

    @Override
    public void cancelAccountVerify(String token) {
        // Sends a check before account cancellation. The view receives is_bind before is_student,
        // which is the reverse of the order they are read in.
        iModel.cancelAccountVerify(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("注销账号验证接口", result);
                // An empty body makes no view call at all, neither a result nor getError. The
                // screen is left waiting, and the same applies in every method below.
                if (!result.isEmpty()) {
                    try {
                        String is_student = null, is_bind = null;
                        JSONObject object = new JSONObject(result);
                        // org.json's getInt and getString throw JSONException when the key is
                        // absent. The catch below then swallows it, so a body without "code" or
                        // "message" reaches the view as silence.
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        if (code == 0) {
                            // The object is replaced by its "data" child, so later reads are
                            // relative to the payload. When code is nonzero, "data" is never
                            // touched and both flags reach the view as null.
                            object = object.getJSONObject("data");
                            is_student = object.getString("is_student");
                            is_bind = object.getString("is_bind");
                        }
                        iView.cancelAccountVerify(code, message, is_bind, is_student);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("注销账号验证接口", error);
                // Transport failures go to the shared getError rather than cancelAccountVerify, so
                // the view cannot tell which request failed.
                iView.getError(error);
            }
        });
    }

    @Override
    public void cancelAccount(String token) {
        // Requests the cancellation itself. The reply holds two keys named "code": the top-level
        // int status and a string inside "data".
        iModel.cancelAccount(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("注销账号", result);
                if (!result.isEmpty()) {
                    try {
                        String applyCode = null;
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        if (code == 0) {
                            object = object.getJSONObject("data");
                            // This reads data's own "code", not the status. For
                            // {"code":0,"message":"m","data":{"code":"A1"}} the view gets 0, "m"
                            // and "A1". For any nonzero status, applyCode stays null.
                            applyCode = object.getString("code");
                        }
                        iView.cancelAccount(code, message, applyCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("注销账号", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void myOrder(int type, int start, int limit, String token) {
        // Fetches one page of orders. The type, start and limit are passed to the model unchanged,
        // and no paging state is kept here, so the caller tracks the offset.
        iModel.myOrder(type, start, limit, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("我的订单列表P", result);
                if (!result.isEmpty()) {
                    // These defaults are what the view gets when code is nonzero: a null list, not
                    // an empty one, and a total of 0.
                    List<MyOrderBean.DataBean.OrdersBean> ordersBeans = null;
                    int total = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            Gson gson = new Gson();
                            // The body is parsed a second time, now into MyOrderBean, and only
                            // after org.json has confirmed code 0. Gson's exceptions are not
                            // JSONException, so the catch below does not cover this parse.
                            MyOrderBean orderBean = gson.fromJson(result, MyOrderBean.class);
                            MyOrderBean.DataBean dataBean = orderBean.getData();
                            ordersBeans = dataBean.getOrders();
                            // Here the total is taken as an int straight from the bean. The lesson
                            // and collection methods below instead parse it from a string.
                            total = dataBean.getTotal();
                        }
                        iView.myOrder(code, message, ordersBeans, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("我的订单列表P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void aliPayOrder(String id, int alipay, String token) {
        // Requests a payment order for an order id. The int argument goes to the model as-is, and
        // its meaning is set by the model.
        iModel.aliPayOrder(id, alipay, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("支付宝支付P", result);
                if (!result.isEmpty()) {
                    try {
                        // This local String shadows the int parameter of the same name, so from
                        // here on alipay refers to the order string from the reply.
                        String alipay = null;
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");
                            // The "alipay_order" value reaches the view as an unchanged string. It
                            // is null when code is nonzero.
                            alipay = jsonObject.getString("alipay_order");
                        }
                        iView.aliPayOrder(code, message, alipay);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("支付宝支付P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void getDownloadUr(String id, String token) {
        // Asks the model for a download address for the given id. The view receives the "url" from
        // the payload, or null when code is nonzero.
        iModel.getDownloadUrl(id, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取下载地址P", result);
                if (!result.isEmpty()) {
                    try {
                        String url = null;
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");
                            // The url is passed on without any check, so the view must handle both
                            // an empty string and null.
                            url = jsonObject.getString("url");
                        }
                        iView.getDownloadUr(code, message, url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取下载地址P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void discountConversion(String discountCode, String token) {
        // Redeems a coupon code. Unlike the other methods, this one never reads the top-level
        // "message", so the text the view receives is built from the payload.
        iModel.discountConversion(discountCode, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("优惠券兑换P", result);
                if (!result.isEmpty()) {
                    try {
                        // Starts as null and stays null for any nonzero code, so the view gets a
                        // status with no text to show.
                        String message = null;
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");
                            // Only the exact value "no" counts as refused, and the server's
                            // "data.message" is shown. Any other value, such as "yes", is treated
                            // as a success and gets the fixed text instead. A missing "useable"
                            // key throws and is swallowed.
                            if (jsonObject.getString("useable").equals("no")) {
                                message = jsonObject.getString("message");
                            } else {
                                //兑换成功逻辑
                                message = "兑换成功";
                            }
                        }
                        iView.discountConversion(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("优惠券兑换P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void discountCouponList(String id, String token) {
        // Fetches the coupons for an id. This is the only method that parses with Gson alone and
        // has no try block, so code and message come from the bean whatever the status.
        iModel.discountCouponList(id, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("优惠券列表P", result);
                if (!result.isEmpty()) {
                    // Created before parsing, so the view always receives a list, which is empty
                    // when "data" is null, empty or the status is nonzero.
                    List<CouponCodeBean> coupons = new ArrayList<>();
                    Gson gson = new Gson();
                    DiscountListBean discount = gson.fromJson(result, DiscountListBean.class);
                    int code = discount.getCode();
                    String message = discount.getMessage();
                    List<DiscountListBean.DataBean> dataBeans = discount.getData();
                    // The null check sits in the loop condition, so a missing "data" array skips
                    // the loop instead of throwing. With three entries the loop runs for indices
                    // 0, 1 and 2.
                    for (int i = 0; dataBeans != null && i < dataBeans.size(); i++) {
                        CouponCodeBean coupon = new CouponCodeBean();
                        DiscountListBean.DataBean dataBean = dataBeans.get(i);
                        // Each entry must carry a batch, because its fields are read with no null
                        // check. Rate, created time, deadline and is_multiply come from the batch,
                        // while name, code and status come from the entry itself.
                        DiscountListBean.DataBean.BatchBean batch = dataBean.getBatch();
                        coupon.setRate(batch.getRate());
                        coupon.setName(dataBean.getTargetCourseTitle());
                        coupon.setCreatedTime(batch.getCreatedTime());
                        coupon.setDeadline(batch.getDeadline());
                        coupon.setIs_multiply(batch.getIs_multiply());
                        coupon.setCode(dataBean.getCode());
                        coupon.setCoupon_status(dataBean.getCoupon_status());
                        coupons.add(coupon);
                    }
                    // Passed even when code is nonzero, in which case the list is usually empty
                    // and the message explains why.
                    iView.discountCouponList(code, message, coupons);
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("优惠券列表P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void alertAvatar(String avatarJson, String token) {
        // Sends new avatar data as a JSON string. The view receives the avatar value from the
        // reply.
        iModel.alertAvatar(avatarJson, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改头像P", result);
                if (!result.isEmpty()) {
                    try {
                        // Starts as an empty string rather than null, unlike the other methods. On
                        // a nonzero code the view receives "".
                        String avatar = "";
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");
                            avatar = jsonObject.getString("avatar");
                        }
                        iView.alertAvatar(code, message, avatar);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only logs. The view gets neither alertAvatar nor getError, so a failed upload is
            // invisible to the screen.
            @Override
            public void onError(String error) {
                LogcatUtil.d("修改头像P", error);
            }
        });
    }

    @Override
    public void alertUserInfo(String userInfoJson, String token) {
        // Sends edited user info as a JSON string. Only code and message reach the view, and no
        // payload is read.
        iModel.alertUserInfo(userInfoJson, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改头像P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.alertUserInfo(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Like the avatar error path, this only logs, and the view is not notified.
            @Override
            public void onError(String error) {
                LogcatUtil.d("修改头像P", error);
            }
        });
    }

    @Override
    public void getBuyLessons(int item, int start, int limit, String token) {
        // Fetches one page of bought lessons. It follows the same two-pass parse as myOrder:
        // org.json for the status, then Gson into MyBuyLessonBean on code 0.
        iModel.getBuyLessons(item, start, limit, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("我购买的课程P", result);
                if (!result.isEmpty()) {
                    List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeans = null;
                    int total = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            Gson gson = new Gson();
                            MyBuyLessonBean lessonBean = gson.fromJson(result, MyBuyLessonBean.class);
                            MyBuyLessonBean.DataBean dataBean = lessonBean.getData();
                            coursesBeans = dataBean.getCourses();
                            // The total arrives as a string and must hold a decimal integer: "12"
                            // gives 12. Integer.parseInt throws NumberFormatException otherwise,
                            // and only JSONException is caught here.
                            total = Integer.parseInt(dataBean.getTotal());
                        }
                        iView.getBuyLessons(code, message, coursesBeans, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("我购买的课程P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void getTelVerifyCode(String token, String type, String mobile, String tel_ext) {
        // Requests an SMS code. The reply's "mobile" and "verified_token" reach the view, and both
        // are null when code is nonzero.
        iModel.getTelVerifyCode(token, type, mobile, tel_ext, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取手机验证码P", result);
                if (!result.isEmpty()) {
                    try {
                        // This local mobile shadows the method parameter, so the view receives the
                        // number as the server returns it, not the one sent.
                        String mobile = null, verifiedToken = null;
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");
                            mobile = jsonObject.getString("mobile");
                            verifiedToken = jsonObject.getString("verified_token");
                        }
                        iView.getTelVerifyCode(code, message, mobile, verifiedToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取登录验证码P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void getSecurityCenterStatus(String token) {
        // Reads the security settings. The reply nests three objects, mobile, email and password,
        // under "data", and each holds its own keys.
        iModel.getSecurityCenterStatus(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("账号安全中心P", result);
                if (!result.isEmpty()) {
                    AuthenticationBean authenticationBean = null;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // All six keys must be present when code is 0. If any one is missing,
                        // getString or getInt throws, and the view gets nothing, not a partly
                        // filled bean.
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONObject mobileObject = dataObject.getJSONObject("mobile");
                            String telExt = mobileObject.getString("telExt");
                            String mobile = mobileObject.getString("mobile");
                            // The key "is_bind" appears in both the mobile and email objects. Each
                            // read is scoped to its own object, so the two flags stay separate.
                            int telBind = mobileObject.getInt("is_bind");
                            JSONObject emailObject = dataObject.getJSONObject("email");
                            String email = emailObject.getString("email");
                            int emailBind = emailObject.getInt("is_bind");
                            JSONObject passwordObject = dataObject.getJSONObject("password");
                            int password = passwordObject.getInt("password");
                            // The argument order is telExt, mobile, telBind, email, emailBind,
                            // password. When code is nonzero the bean stays null.
                            authenticationBean = new AuthenticationBean(telExt, mobile, telBind, email, emailBind, password);
                        }
                        iView.getSecurityCenterStatus(code, message, authenticationBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("账号安全中心P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void getEmailVerifyCode(String token, String type, String email) {
        // Requests an email code. The reply uses camelCase "emailToken", unlike the phone flow's
        // "verified_token", and both values are null on a nonzero code.
        iModel.getEmailVerifyCode(token, type, email, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("获取邮箱验证码P", result);
                if (!result.isEmpty()) {
                    try {
                        String emailResult = null, emailToken = null;
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("data");
                            emailResult = jsonObject.getString("email");
                            emailToken = jsonObject.getString("emailToken");
                        }
                        iView.getEmailVerifyCode(code, message, emailResult, emailToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取邮箱验证码P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void goTelAuthentication(String token, String type, String mobile, String smsCode, String smsType,
                                    String verified_token) {
        // Checks identity with an SMS code. Only the status and message are relayed, so success is
        // judged by the view from code.
        iModel.goTelAuthentication(token, type, mobile, smsCode, smsType, verified_token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("手机身份验证P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.goTelAuthentication(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("手机身份验证P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void goEmailAuthentication(String token, String type, String email, String emailCode, String emailType,
                                      String verified_token) {
        // The email counterpart of goTelAuthentication, with the same relay of code and message
        // only.
        iModel.goEmailAuthentication(token, type, email, emailCode, emailType, verified_token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("邮箱身份验证P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.goEmailAuthentication(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("邮箱身份验证P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void goPasswordAuthentication(String token, String type, String oldPassword) {
        // Checks identity with the old password and relays code and message.
        iModel.goPasswordAuthentication(token, type, oldPassword, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("密码身份验证P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.goPasswordAuthentication(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("密码身份验证P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void alertTelBindInfo(String token, String type, String mobile, String smsCode, String smsType, String verified_token,
                                 String tel_ext) {
        // Changes the bound phone. It takes the same SMS fields as goTelAuthentication plus
        // tel_ext, and relays code and message.
        iModel.alertTelBindInfo(token, type, mobile, smsCode, smsType, verified_token, tel_ext, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改手机绑定信息P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.alertTelBindInfo(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("修改手机绑定信息P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void alertEmailBindInfo(String token, String type, String email, String emailCode, String emailType,
                                   String verified_token) {
        // Changes the bound email with the code and token fields, and relays code and message.
        iModel.alertEmailBindInfo(token, type, email, emailCode, emailType, verified_token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改邮箱绑定信息P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.alertEmailBindInfo(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("修改邮箱绑定信息P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void alertPasswordBindInfo(String token, String type, String password) {
        // Sets a new password. The value goes to the model as given, and only code and message
        // return.
        iModel.alertPasswordBindInfo(token, type, password, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("修改密码绑定信息P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.alertPasswordBindInfo(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("修改密码绑定信息P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void myCollect(String token, int start, int limit) {
        // Fetches one page of saved courses. The token comes first here, unlike the paged order
        // and lesson calls, and the same string-total parse applies.
        iModel.myCollect(token, start, limit, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("我的收藏列表P", result);
                if (!result.isEmpty()) {
                    List<MyCollectBean.DataBean.CoursesBean> coursesBeans = null;
                    int total = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 0) {
                            Gson gson = new Gson();
                            MyCollectBean collectBean = gson.fromJson(result, MyCollectBean.class);
                            MyCollectBean.DataBean dataBean = collectBean.getData();
                            coursesBeans = dataBean.getCourses();
                            // As in getBuyLessons, "5" gives 5. A total that is not numeric throws
                            // NumberFormatException, which the catch below does not handle.
                            total = Integer.parseInt(dataBean.getTotal());
                        }
                        iView.myCollect(code, message, coursesBeans, total);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("修改密码绑定信息P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void buyLessons(String data, String token) {
        // Submits a purchase using the data string as given. The reply is reduced to code and
        // message.
        iModel.buyLessons(data, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("购买课程P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.buyLessons(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("购买课程P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void cancelOrder(String id, String token) {
        // Cancels an order by id. Only code and message reach the view, so the caller has to
        // refresh any order list itself.
        iModel.cancelOrder(id, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LogcatUtil.d("取消订单P", result);
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        iView.cancelOrder(code, message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("取消订单P", error);
                iView.getError(error);
            }
        });
    }

}
