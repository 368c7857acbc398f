package com.ixtetia.comfuture.ui.enter.mvp.presenter;

import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.model.IModel;
import com.ixtetia.comfuture.ui.enter.mvp.model.ModelImpl;
import com.ixtetia.comfuture.utils.net.NetCallBack;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:进入应用模块
 */
public class PresenterImpl implements IContract.IPresenter {

    /**
     * Every handler below expects a JSON body with an integer "code" and a string "message". A
     * missing "code" or "message" throws JSONException, so the view never sees that response. Only
     * code 0 causes "data" to be read. Any other code reaches the view with the defaults declared
     * just before the branch, mostly null.
     */
    IContract.IView iView;
    IModel iModel;

    /**
     * Each presenter builds its own ModelImpl. The view passed in is the one that receives every
     * result and error from this instance.
     */
    public PresenterImpl(IContract.IView iView) {
        this.iView = iView;
        iModel = new ModelImpl();
    }

    @Override
    public void quickLogin(String access_token, String token, String type) {
        // The type argument is never sent to the model. It is only handed back unchanged to
        // iView.quickLogin.
        iModel.quickLogin(access_token, token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("一键登录P", data);
                // An empty body is dropped. Neither iView.quickLogin nor iView.getError runs for
                // it. The other handlers treat an empty body the same way.
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String enterToken = null;
                        String userID = null;
                        String userNickname = null;
                        String userLargeAvatar = null;
                        String userSignature = null;
                        String userUniversity = null;
                        String userMobile = null;
                        // isNew stays false whenever code is not 0. The view has to check code
                        // before trusting isNew, or a failed login reads as a returning user.
                        boolean isNew = false;
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            enterToken = dataObject.getString("token");
                            isNew = dataObject.getBoolean("is_new");//true:新用户,未绑定手机号  false:老用户,已绑定手机号
                            JSONObject userObject = dataObject.getJSONObject("user");

                            // The two branches fill disjoint fields. A new user yields only
                            // userMobile, with all profile fields null. A returning user yields
                            // the profile fields, with userMobile null. In both cases "user" must
                            // be present, or getJSONObject throws.
                            if (isNew) {
                                userMobile = userObject.getString("mobile");
                            } else {
                                userID = userObject.getString("id");
                                userNickname = userObject.getString("nickname");
                                userLargeAvatar = userObject.getString("largeAvatar");
                                userSignature = userObject.getString("signature");
                                userUniversity = userObject.getString("university");
                            }
                        }

                        iView.quickLogin(code, message, enterToken, userID, userNickname,
                                userLargeAvatar, userSignature, userUniversity, type, userMobile, isNew);
                    } catch (JSONException e) {
                        // A parse failure here is reported through getError with the exception
                        // message, the same path as a network error.
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("一键登录P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void phoneVerifyCodeLogin(String mobile, String sms_code, String verified_token, String ext) {
        iModel.phoneVerifyCodeLogin(mobile, sms_code, verified_token, ext, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("手机号验证码登录P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String phoneToken = null;
                        String userID = null;
                        String userNickname = null;
                        String userLargeAvatar = null;
                        String userSignature = null;
                        String userUniversity = null;
                        String verifiedToken = null;
                        String userMobile = null;
                        String userSmsCode = null;
                        String userExt = null;
                        boolean isNew = false;
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            phoneToken = dataObject.getString("token");
                            // On success both "token" and "is_new" are required, whichever branch
                            // follows.
                            isNew = dataObject.getBoolean("is_new");//true:新用户,未绑定手机号  false:老用户,已绑定手机号

                            JSONObject userObject = dataObject.getJSONObject("user");
                            // For a returning user only the five profile fields are set. For a new
                            // user the server returns mobile, ext, sms_code and verified_token
                            // under "user", and these are passed to the view instead.
                            if (!isNew) {
                                userID = userObject.getString("id");
                                userNickname = userObject.getString("nickname");
                                userLargeAvatar = userObject.getString("largeAvatar");
                                userSignature = userObject.getString("signature");
                                userUniversity = userObject.getString("university");
                            } else {
                                userMobile = userObject.getString("mobile");
                                userExt = userObject.getString("ext");
                                userSmsCode = userObject.getString("sms_code");
                                verifiedToken = userObject.getString("verified_token");
                            }
                        }

                        // The argument order differs from quickLogin. isNew comes before the
                        // mobile and verification values, and the profile fields come last.
                        iView.phoneVerifyCodeLogin(code, message, phoneToken, isNew, userMobile, userExt, userSmsCode,
                                verifiedToken, userID, userNickname, userLargeAvatar, userSignature, userUniversity);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        iView.getError(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("手机号验证码登录P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void getLoginVerifyCode(String type, String mobile, String ext) {
        iModel.getLoginVerifyCode(type, mobile, ext, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取登录验证码P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String dataMobile = null;
                        String verifiedToken = null;
                        // On success both "mobile" and "verified_token" must be present under
                        // "data". A missing key throws, and no callback is made.
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            dataMobile = dataObject.getString("mobile");
                            verifiedToken = dataObject.getString("verified_token");
                        }

                        iView.getLoginVerifyCode(code, message, dataMobile, verifiedToken);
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
    public void completeUserInfo(CompleteUserInfoBean completeUserInfoBean) {
        iModel.completeUserInfo(completeUserInfoBean, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("完善用户信息P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String enterToken = null;
                        String userID = null;
                        String userNickname = null;
                        String userLargeAvatar = null;
                        String userSignature = null;
                        String userUniversity = null;
                        // Unlike the login handlers there is no "is_new" flag here. On success all
                        // five profile keys under "user" are required.
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            enterToken = dataObject.getString("token");
                            JSONObject userObject = dataObject.getJSONObject("user");

                            userID = userObject.getString("id");
                            userNickname = userObject.getString("nickname");
                            userLargeAvatar = userObject.getString("largeAvatar");
                            userSignature = userObject.getString("signature");
                            userUniversity = userObject.getString("university");
                        }

                        iView.completeUserInfo(code, message, enterToken, userID, userNickname,
                                userLargeAvatar, userSignature, userUniversity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("完善用户信息P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void weChatIsBindPhone(String jsonBody) {
        iModel.weChatIsBindPhone(jsonBody, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("判断微信授权登录的用户是否绑定手机号P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String weChatLoginToken = null;
                        boolean isNewUser = false;
                        String openid = null;
                        String access_token = null;
                        String unionid = null;
                        String avatar = null;

                        String weChatLoginUserID = null;
                        String weChatLoginUserNickname = null;
                        String weChatLoginUserLargeAvatar = null;
                        String weChatLoginUserSignature = null;
                        String weChatLoginUserUniversity = null;
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            weChatLoginToken = dataObject.getString("token");
                            // The inline note describes the meaning of "is_new" for this endpoint
                            // as well.
                            isNewUser = dataObject.getBoolean("is_new");//true:新用户,未绑定手机号  false:老用户,已绑定手机号

                            JSONObject userObject = dataObject.getJSONObject("user");
                            // A new user yields openid, access_token, unionid and avatar. A
                            // returning user yields the profile fields. Whichever set is not read
                            // stays null.
                            if (isNewUser) {
                                openid = userObject.getString("openid");
                                access_token = userObject.getString("access_token");
                                unionid = userObject.getString("unionid");
                                avatar = userObject.getString("avatar");
                            } else {
                                weChatLoginUserID = userObject.getString("id");
                                weChatLoginUserNickname = userObject.getString("nickname");
                                weChatLoginUserLargeAvatar = userObject.getString("largeAvatar");
                                weChatLoginUserSignature = userObject.getString("signature");
                                weChatLoginUserUniversity = userObject.getString("university");
                            }
                        }

                        // The view receives both field groups in one call. Exactly one group is
                        // filled on success, and both are null when code is not 0.
                        iView.weChatIsBindPhone(code, message, weChatLoginToken, isNewUser, openid,
                                access_token, unionid, avatar, weChatLoginUserID,
                                weChatLoginUserNickname, weChatLoginUserLargeAvatar, weChatLoginUserSignature,
                                weChatLoginUserUniversity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("判断微信授权登录的用户是否绑定手机号P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void weChatBindPhone(CompleteUserInfoBean completeUserInfoBean) {
        iModel.weChatBindPhone(completeUserInfoBean, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("微信授权登录绑定手机号P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String weChatLoginToken = null;
                        boolean isNewUser = false;
                        String userID = null;
                        String userNickname = null;
                        String userLargeAvatar = null;
                        String userSignature = null;
                        String userUniversity = null;
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            weChatLoginToken = dataObject.getString("token");
                            // "is_new" is still required here on success even though this is a
                            // bind call.
                            isNewUser = dataObject.getBoolean("is_new");

                            JSONObject userObject = dataObject.getJSONObject("user");
                            // When isNewUser is true only the token and the flag are set. Every
                            // profile field is passed as null.
                            if (!isNewUser) {
                                userID = userObject.getString("id");
                                userNickname = userObject.getString("nickname");
                                userLargeAvatar = userObject.getString("largeAvatar");
                                userSignature = userObject.getString("signature");
                                userUniversity = userObject.getString("university");
                            }
                        }

                        iView.weChatBindPhone(code, message, weChatLoginToken, isNewUser, userID, userNickname,
                                userLargeAvatar, userSignature, userUniversity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("微信授权登录绑定手机号P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void accountPasswordLogin(String nickname, String password) {
        iModel.accountPasswordLogin(nickname, password, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("账号密码登录P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String enterToken = null;
                        String userID = null;
                        String userNickname = null;
                        String userLargeAvatar = null;
                        String userSignature = null;
                        // userUniversity starts as "" rather than null. When code is not 0 the
                        // view gets "" for university but null for the other profile fields.
                        String userUniversity = "";
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            enterToken = dataObject.getString("token");
                            JSONObject userObject = dataObject.getJSONObject("user");

                            userID = userObject.getString("id");
                            userNickname = userObject.getString("nickname");
                            userLargeAvatar = userObject.getString("largeAvatar");
                            userSignature = userObject.getString("signature");
                            userUniversity = userObject.getString("university");
                        }

                        iView.accountPasswordLogin(code, message, enterToken, userID, userNickname,
                                userLargeAvatar, userSignature, userUniversity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("账号密码登录P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void resetPassword(String type, String mobile, String verified_token,
                              String sms_code, String password) {
        iModel.resetPassword(type, mobile, verified_token, sms_code, password, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("重置密码P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String userID = null;
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            // This endpoint returns the id under "userId". The other handlers read
                            // "id" from a nested "user" object.
                            userID = dataObject.getString("userId");
                        }

                        iView.resetPassword(code, message, userID);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("重置密码P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void getVerifyCode(String type, String mobile, String ext) {
        iModel.getVerifyCode(type, mobile, ext, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取验证码P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        // Only "verified_token" is read from "data". Unlike getLoginVerifyCode, no
                        // mobile is returned to the view.
                        String verifiedToken = null;
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            verifiedToken = dataObject.getString("verified_token");
                        }

                        iView.getVerifyCode(code, message, verifiedToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取验证码P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void getPolyvSecret(String token) {
        iModel.getPolyvSecret(token, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("获取保利威加密串P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        // The message value is discarded. getString still throws if the key is
                        // absent, so a response without "message" never reaches the view.
                        jsonObject.getString("message");

                        // All four values are required under "data" on success. If any one is
                        // missing, the whole response is dropped.
                        String encryptStr = null;
                        String polyvUserID = null;
                        String polyvAppID = null;
                        String polyvAppsecret = null;
                        if (code == 0) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            encryptStr = dataObject.getString("encryptStr");
                            polyvUserID = dataObject.getString("polyv_userid");
                            polyvAppID = dataObject.getString("polyv_appid");
                            polyvAppsecret = dataObject.getString("polyv_appsecret");
                        }

                        // No message is passed to the view. When code is not 0 the view has only
                        // the code and four nulls.
                        iView.getPolyvSecret(code, encryptStr, polyvUserID, polyvAppID, polyvAppsecret);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("获取保利威加密串P", error);
                iView.getError(error);
            }
        });
    }

    @Override
    public void upgrade(String type, String version) {
        iModel.upgrade(type, version, new NetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogcatUtil.d("强制升级P", data);
                if (!data.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);

                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        String updateContent = null;
                        String updateUrl = null;
                        // status and typeResult default to 0, the same value optInt returns for a
                        // missing key. For example, a success response without "status" and a
                        // failed response both give status 0.
                        int status = 0;
                        String isOnline = null;
                        int typeResult = 0;
                        String url = null;
                        String newVersion = null;
                        if (code == 0) {
                            // "data" and the nested "list" object are still required, so their
                            // absence throws. Only the keys inside "list" are optional.
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            JSONObject listObject = dataObject.getJSONObject("list");

                            // The opt readers never throw. A missing string key becomes "" and a
                            // missing int key becomes 0, so on success none of these values is
                            // null. A "status" of "2" as a string still reads as 2.
                            updateContent = listObject.optString("note");
                            updateUrl = listObject.optString("bak_url");
                            status = listObject.optInt("status");
                            isOnline = listObject.optString("is_online");
                            typeResult = listObject.optInt("type");
                            url = listObject.optString("url");
                            newVersion = listObject.optString("version");
                        }

                        iView.upgrade(code, message, updateContent, updateUrl, status, isOnline,
                                typeResult, url, newVersion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String error) {
                LogcatUtil.d("强制升级P", error);
                iView.getError(error);
            }
        });
    }
}
