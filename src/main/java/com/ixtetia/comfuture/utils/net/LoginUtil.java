/*
 * Keeps the user's login state and app flags in SharedPreferences, and drives one-click login with
 * a fallback to SMS-code login. prefetchMobileNumber must run first: it sets the static context,
 * presenter and quickLogin fields, and records in isVerifySuccess whether the number prefetch
 * succeeded. goActivityLogin or goFragmentLogin then reads that flag to choose between the
 * one-click page and the SMS page. After a one-click token arrives, the presenter calls back into
 * quickLogin, which saves the profile and asks for the Polyv secret. The getPolyvSecret callback
 * then stores the Polyv settings, starts the SDK clients and posts refresh events. All state is in
 * static fields, so every instance and caller shares it.
 */
package com.ixtetia.comfuture.utils.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.api.App;
import com.ixtetia.comfuture.polyv.PolyvUserClient;
import com.ixtetia.comfuture.quicklogin.QuickLoginUiConfig;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.activity.SetPasswordActivity;
import com.ixtetia.comfuture.ui.enter.activity.VerifyCodeLoginActivity;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPadDetailActivity;
import com.ixtetia.comfuture.ui.home.activity.HomeLessonPhoneDetailActivity;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;
import com.ixtetia.comfuture.utils.tool.ScreenUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.PermissionDialogUtil;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 登录工具类，集合跳转方法，网络数据请求初始化，用户信息的存储等
 */
public class LoginUtil implements IContract.IView {
    /**
     * Set only by prefetchMobileNumber and used afterwards by the login pages, toasts and
     * callbacks; it stays null until prefetchMobileNumber has run.
     */
    private static Context context;
    /**
     * Static, so it always points at the presenter of the most recently built LoginUtil, and its
     * results go to that instance.
     */
    private static IContract.IPresenter iPresenter;
    /**
     * mActivity and mFragment remember the host of the last login call, so a failed server login
     * in quickLogin can open the SMS page from that same host.
     */
    private static Activity mActivity;
    private static Fragment mFragment;
    /**
     * A single editor shared by every setter; each setter replaces it and applies it immediately.
     */
    private static SharedPreferences.Editor editor;
    private static String spToken;
    /**
     * True only after the latest prefetch succeeded, and false before any prefetch result arrives;
     * it picks the one-click path over the SMS page.
     */
    private static boolean isVerifySuccess;
    public static QuickLogin quickLogin;
    private CompleteUserInfoBean completeUserInfoBean;

    /**
     * Building an instance is how the static presenter gets created, with this object as the view
     * that receives its results.
     */
    public LoginUtil() {
        //初始化网络数据请求类
        iPresenter = new PresenterImpl(this);
    }

    /**
     * 网易易盾融合认证，预取号
     */
    public static void prefetchMobileNumber(Context mContext) {
        context = mContext;
        // The new instance is not kept here; the presenter holds the reference that it calls back
        // into.
        new LoginUtil();    //初始化iPresenter，一键登录取得token后用它请求登录
        quickLogin = QuickLogin.getInstance(mContext, "YOUR_QUICKLOGIN_BUSINESS_ID");
        // The prefetch is asynchronous, so a login call made before either callback fires still
        // sees the previous value of isVerifySuccess.
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {

            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                LogcatUtil.d("预取号成功", mobileNumber);
                isVerifySuccess = true;
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                LogcatUtil.d("预取号失败","msg:" + msg);
                isVerifySuccess = false;
            }
        });
    }

    /**
     * 离线登录的标准
     */
    public static boolean isLogin(Context context) {
        // Offline login criterion: the token and all four Polyv values must be stored.
        // getPolyvSecrete falls back to a non-null default, so the other four values decide the
        // result.
        return getToken(context) != null && getPolyvUserId(context) != null 
                && getPolyvAppId(context) != null && getPolyvAppSecrete(context) != null 
                && getPolyvSecrete(context) != null;
    }

    /**
     * 在Activity中跳转登录页面
     */
    public static void goActivityLogin(final Activity activity) {
        mActivity = activity;
        // A successful prefetch allows one-click login; otherwise the SMS-code page opens
        // directly.
        if (isVerifySuccess) {
            String loginMsg = "用于移动运营商在双卡情况下更精准的获取数据流量卡的运营商类型";
            // Asks for the phone permission with an explanatory message before the one-click page
            // opens; this uses the context saved by prefetchMobileNumber.
            PermissionDialogUtil.requestPhonePermission(context, loginMsg);
            //设置一键登录页面的个性化样式
            quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(context, quickLogin));
            //发起一键登录请求，获取登录token
            quickLogin.onePass(new QuickLoginTokenListener() {
                /**
                 * 获取登录token成功
                 */
                @Override
                public void onGetTokenSuccess(String YDToken, String accessCode) {
                    // Closes the SDK login page before the server request starts.
                    quickLogin.quitActivity();
                    LogcatUtil.d("一键登录成功", "activity");
                    // The "activity" tag travels with the request, so the quickLogin callback
                    // knows to fall back through mActivity.
                    iPresenter.quickLogin(accessCode, YDToken, "activity");
                }

                /**
                 * 获取登录token失败，跳转到短信验证码登录
                 */
                @Override
                public void onGetTokenError(String YDToken, String msg) {
                    // A token failure closes the SDK page, shows a toast and opens the SMS-code
                    // page in its place.
                    quickLogin.quitActivity();
                    Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                    //使用原生登录页面
                    Intent intent = new Intent(activity, VerifyCodeLoginActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP reuses an SMS-code page that is already
                    // on the stack instead of stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Request code 1 returns the login result to this activity's onActivityResult.
                    activity.startActivityForResult(intent, 1);
                    activity.overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
                }
            });
        } else {
            // The prefetch failed or has not reported yet, so the SMS-code page opens without
            // trying one-click.
            Intent intent = new Intent(activity, VerifyCodeLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
        }
    }

    /**
     * 在Fragment中跳转登录页面
     */
    public static void goFragmentLogin(final Fragment fragment) {
        // Same flow as goActivityLogin, but the SMS page is started from the fragment so its
        // result returns to the fragment.
        mFragment = fragment;
        if (isVerifySuccess) {
            String loginMsg = "用于移动运营商在双卡情况下更精准的获取数据流量卡的运营商类型";
            PermissionDialogUtil.requestPhonePermission(context, loginMsg);
            //设置一键登录页面的个性化样式
            quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(context, quickLogin));
            //发起一键登录请求，获取登录token
            quickLogin.onePass(new QuickLoginTokenListener() {
                /**
                 * 获取登录token成功
                 */
                @Override
                public void onGetTokenSuccess(String YDToken, String accessCode) {
                    quickLogin.quitActivity();
                    LogcatUtil.d("一键登录成功", "fragment");

                    // The "fragment" tag makes a failed server login fall back through mFragment.
                    iPresenter.quickLogin(accessCode, YDToken, "fragment");
                }

                /**
                 * 获取登录token失败，跳转到短信验证码登录
                 */
                @Override
                public void onGetTokenError(String YDToken, String msg) {
                    quickLogin.quitActivity();
                    Toast.makeText(context, "登录失败", Toast.LENGTH_SHORT).show();
                    //使用原生登录页面
                    Intent intent = new Intent(fragment.getActivity(), VerifyCodeLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Started through the fragment so that the fragment's onActivityResult
                    // receives request code 1; the transition is set on its host activity.
                    fragment.startActivityForResult(intent, 1);
                    fragment.getActivity().overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
                }
            });
        } else {
            Intent intent = new Intent(fragment.getActivity(), VerifyCodeLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // No usable prefetch, so the SMS page opens at once from the fragment.
            fragment.startActivityForResult(intent, 1);
            fragment.getActivity().overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
        }
    }

    /**
     * 跳转课程详情页面
     */
    public static Intent goLessonDetailActivity(Context context) {
        // Tablets get the pad detail page and every other device gets the phone page; only the
        // Intent is built, and the caller starts it.
        if (ScreenUtils.isPad(context)) {
            return new Intent(context, HomeLessonPadDetailActivity.class);
        } else {
            return new Intent(context, HomeLessonPhoneDetailActivity.class);
        }
    }

    /**
     * 跳转登录页面
     */
    public static void goLogin(Context context) {
        // Started with startActivity, so no result comes back to the caller.
        Intent intent = new Intent(context, VerifyCodeLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 设置登录昵称
     */
    public static void setNickName(Context context, String nickname) {
        // Every login field lives in the "loginStatus" file, and exitApp wipes that whole file.
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("nickname", nickname);
        // apply writes to disk asynchronously, but a read in this process sees the new value at
        // once.
        editor.apply();
    }

    /**
     * 获取登录昵称
     */
    public static String getNickName(Context context) {
        // Returns a fixed default text, not null, when no nickname is stored.
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("nickname", "未登录");
    }

    /**
     * 设置用户登录token
     */
    public static void setToken(Context context, String token) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * 获取用户登录token
     */
    public static String getToken(Context context) {
        // The value read is also cached in spToken; null means no token is stored.
        spToken = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("token", null);
        return spToken;
    }

    /**
     * 设置用户签名
     */
    public static void setSign(Context context, String sign) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("sign", sign);
        editor.apply();
    }

    public static String getSign(Context context) {
        // Sign, school and head read back an empty string when nothing is stored.
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("sign", "");
    }

    /**
     * 设置用户大学
     */
    public static void setSchool(Context context, String school) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("school", school);
        editor.apply();
    }

    public static String getSchool(Context context) {
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("school", "");
    }

    /**
     * 设置用户头像
     */
    public static void setHead(Context context, String headImg) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("mediumAvatar", headImg);
        editor.apply();
    }

    public static String getHead(Context context) {
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("mediumAvatar", "");
    }

    /**
     * 设置用户ID
     */
    public static void setUserId(Context context, String userId) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("id", userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        // Returns null when no id is stored; setIsUpGrade and initPolyvCilent both depend on this
        // value.
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("id", null);
    }

    /**
     * 设置升级会员
     */
    public static void setIsGrade(Context context, String isGrade) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("isGrade", isGrade);
        editor.apply();
    }

    public static String getIsGrade(Context context) {
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("isGrade", null);
    }

    /**
     * 保存对应版本是否首次检查更新
     */
    public static void setIsFirstCheckVersion(Context context, boolean isFirst, String versionName) {
        // The file name includes the version, so each app version keeps its own flags; for
        // example, version "2.1" reads and writes the file "spIsFirst2.1".
        editor = context.getSharedPreferences("spIsFirst" + versionName,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("spCheckVersion", isFirst);
        editor.apply();
    }

    public static boolean getIsFirstCheckVersion(Context context, String versionName) {
        // Defaults to true, so a version counts as unchecked until false has been saved.
        return context.getSharedPreferences("spIsFirst" + versionName,
                Context.MODE_PRIVATE).getBoolean("spCheckVersion", true);
    }

    /**
     * 存取Polyv秘钥
     */
    public static void setPolyvSecrete(Context context, String mSecret) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("encryptStr", mSecret);
        editor.apply();
    }

    /**
     * 获取Polyv秘钥
     */
    public static String getPolyvSecrete(Context context) {
        // Unlike the other Polyv getters, this one never returns null, because it falls back to a
        // fixed config string.
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("encryptStr", "YOUR_POLYV_SDK_CONFIG");
    }

    /**
     * 存取Polyv用户标识 polyvUserId
     */
    public static void setPolyvUserId(Context context, String polyvUserId) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("polyvUserId", polyvUserId);
        editor.apply();
    }

    /**
     * 获取Polyv用户标识 polyvUserId
     */
    public static String getPolyvUserId(Context context) {
        // null when absent, which makes isLogin false.
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("polyvUserId", null);
    }

    /**
     * 存取Polyv服务配置 polyvAppId
     */
    public static void setPolyvAppId(Context context, String polyvAppId) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("polyvAppId", polyvAppId);
        editor.apply();
    }

    /**
     * 获取Polyv服务配置 polyvAppId
     */
    public static String getPolyvAppId(Context context) {
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("polyvAppId", null);
    }

    /**
     * 存取Polyv服务配置 polyvAppSecrte
     */
    public static void setPolyvAppSecrete(Context context, String polyvAppSecrete) {
        editor = context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putString("polyvAppSecrete", polyvAppSecrete);
        editor.apply();
    }

    /**
     * 获取Polyv服务配置 polyvAppSecrte
     */
    public static String getPolyvAppSecrete(Context context) {
        return context.getSharedPreferences("loginStatus",
                Context.MODE_MULTI_PROCESS).getString("polyvAppSecrete", null);
    }

    /**
     * 4G网缓存
     */
    public static void setCan4GCache(Context context, boolean isCan) {
        // Kept in "openStatus", apart from "loginStatus", so these switches survive exitApp.
        editor = context.getSharedPreferences("openStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("can_4g_cache", isCan);
        editor.apply();
    }

    public static boolean getCan4GCache(Context context) {
        // Caching over 4G defaults to off, while recommending to friends defaults to on.
        return context.getSharedPreferences("openStatus",
                Context.MODE_MULTI_PROCESS).getBoolean("can_4g_cache", false);
    }

    /**
     * 推荐给好友
     */
    public static void setCanRecommend(Context context, boolean isCanPush) {
        editor = context.getSharedPreferences("openStatus",
                Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean("can_recommend", isCanPush);
        editor.apply();
    }

    public static boolean getCanRecommend(Context context) {
        return context.getSharedPreferences("openStatus",
                Context.MODE_MULTI_PROCESS).getBoolean("can_recommend", true);
    }

    /**
     * 退出应用
     *
     * @param context 调用退出应用时传入的activity
     */
    public static void exitApp(Context context) {
        // Clears every key in "loginStatus": the token, profile, Polyv settings, course, payment,
        // source and per-user upgrade values. The "openStatus", "isFirst" and per-version files
        // stay as they are.
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        // commit writes synchronously, so the file is already empty before the steps that follow.
        editor.clear().commit();  //退出登录后将保存在xml文件中的数据清空
        //退出登录后将第三方登录授权清空
        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, App.authListener);
        //重新预取号
        prefetchMobileNumber(context);
    }

    /**
     * 描述: 设置升级信息,以用户的ID作为key
     */
    public static void setIsUpGrade(Context context, String isUpGrade) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_PRIVATE).edit();
        // The key is the current user's id, so each account on the device keeps its own value; for
        // example, user id "42" stores under the key "42". setUserId must have run first.
        editor.putString(getUserId(context), isUpGrade);
        editor.apply();
    }

    public static String getIsUpGrade(Context context) {
        // Falls back to a fixed default text when this user has no stored value.
        return context.getSharedPreferences("loginStatus", Context.MODE_PRIVATE).getString(getUserId(context), "升级");
    }

    /**
     * 描述: 保存直播购课的课程id信息
     */
    public static void setCourseId(Context context, String courseId) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("spCourseId", courseId);
        editor.apply();
    }

    public static String getCourseId(Context context) {
        return context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).getString("spCourseId", null);
    }

    /**
     * 描述: 保存直播购课支付结果
     */
    public static void setPayResult(Context context, String payResult) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("spPayResult", payResult);
        editor.apply();
    }

    public static String getPayResult(Context context) {
        return context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).getString("spPayResult", null);
    }

    /**
     * 描述：保存app使用的来源
     */
    public static void setSource(Context context, String source) {
        editor = context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).edit();
        editor.putString("spSource", source);
        editor.apply();
    }

    public static String getSource(Context context) {
        return context.getSharedPreferences("loginStatus", Context.MODE_MULTI_PROCESS).getString("spSource", "");
    }

    /**
     * 描述: 保存是否显示引导页面
     */
    public static void setIsGuide(Context context, boolean isFirst) {
        // The guide flag has a file of its own and defaults to true, so the guide shows until
        // false is saved.
        editor = context.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit();
        editor.putBoolean("spGuide", isFirst);
        editor.apply();
    }

    public static boolean getIsGuide(Context context) {
        return context.getSharedPreferences("isFirst", Context.MODE_PRIVATE).getBoolean("spGuide", true);
    }

    /**
     * 描述: 保存对应版本是否首次弹出隐私协议
     */
    public static void setIsFirstPrivatePolicy(Context context, boolean isFirst, String versionName) {
        // Shares the per-version file used by the version-check flag, under a different key.
        editor = context.getSharedPreferences("spIsFirst" + versionName,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("spPrivacyPolicy", isFirst);
        editor.apply();
    }

    /**
     * 描述: 获取版本首次隐私协议弹出
     */
    public static boolean getIsFirstPrivatePolicy(Context context, String versionName) {
        return context.getSharedPreferences("spIsFirst" + versionName,
                Context.MODE_PRIVATE).getBoolean("spPrivacyPolicy", true);
    }

    /**
     * Presenter callbacks that this class has no use for, like this one, have empty bodies.
     */
    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) {

    }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) {

    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext, String sms_code, String verified_token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid, String weixin_access_token, String weixin_unionid, String weixin_avatar, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void getError(String errorMessage) {
        // Shows the presenter's error as a centred toast, using the static context.
        ToastsUtils.centerToast(context, errorMessage);
    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    /**
     * Result of the server call made with the one-click token; type is the "activity" or
     * "fragment" tag sent by the login call.
     */
    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) {
        //关闭一键登录界面
        quickLogin.quitActivity();
        // Code 0 means the server accepted the token; any other code falls back to the SMS page.
        if (code == 0) {
            // A new account is not saved here; the set-password page receives these fixed
            // one-click values and finishes the registration.
            if (is_new) {
                //游客首次一键登录,到设置页面设置密码
                completeUserInfoBean = new CompleteUserInfoBean();
                completeUserInfoBean.setIs_one_click("1");
                completeUserInfoBean.setMobile(mobile);
                completeUserInfoBean.setExt("86");
                completeUserInfoBean.setIs_bind("0");
                completeUserInfoBean.setSms_code("");
                completeUserInfoBean.setVerified_token("");
                // Started from the static context saved by prefetchMobileNumber.
                Intent intent = new Intent(context, SetPasswordActivity.class);
                intent.putExtra("intent_complete_user_info_bean", completeUserInfoBean);
                context.startActivity(intent);
            } else {
                //游客不是首次一键登录,直接进入应用
                setUserId(context, id);
                setNickName(context, name);
                setHead(context, avatar);
                setToken(context, token);
                setSign(context, sign);
                setSchool(context, university);
                // Uses the freshly returned token, not a stored one.
                iPresenter.getPolyvSecret(token);
            }
        } else {
            ToastsUtils.centerToast(context, message);
            // Only "activity" uses mActivity; any other tag uses mFragment, which a
            // goFragmentLogin call must have set.
            if (type.equals("activity")) {
                Intent intent = new Intent(mActivity, VerifyCodeLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mActivity.startActivityForResult(intent, 1);
                mActivity.overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
            } else {
                Intent intent = new Intent(mFragment.getActivity(), VerifyCodeLoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mFragment.startActivityForResult(intent, 1);
                mFragment.getActivity().overridePendingTransition(R.anim.sl_login_in_anim, R.anim.sl_bottom_silent);
            }
        }
    }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String version) {

    }

    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {
        // On a non-zero code nothing is stored or posted, so any earlier Polyv values stay as they
        // were.
        if (code == 0) {
            setPolyvSecrete(context, encryptStr);
            setPolyvUserId(context, polyv_userid);
            setPolyvAppId(context, polyv_appid);
            setPolyvAppSecrete(context, polyv_appsecret);
            // The SDK clients start with the same secret that was just saved.
            initPolyvCilent(encryptStr);
            // Three refresh events are posted, one each for the course list, course detail and
            // personal centre, and subscribers tell them apart by their text.
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));

            //关闭一键登录界面
            quickLogin.quitActivity();

        }
    }

    /**
     * 描述：初始化保利威视
     */
    private void initPolyvCilent(String polyvSecret) {
        // Sets up the Polyv clients in order: the main client config, its settings and crash
        // reporting, then a download directory keyed by the stored user id, so setUserId must
        // already have run. Downloads are limited to one at a time, and the VOD client gets the
        // same secret.
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // 登入 PolyvSDKClient 账号方法
        client.setConfig(polyvSecret, "YOUR_POLYV_READ_TOKEN", "YOUR_POLYV_WRITE_TOKEN", context);
        //初始化设置
        client.initSetting(context);
        //初始化崩溃上报
        client.initCrashReport(context);
        //设置下载路径
        PolyvUserClient.getInstance().initDownloadDir(context, getUserId(context));
        //设置能同时下载的视频数量
        PolyvDownloaderManager.setDownloadQueueCount(1);
        //设置点播账号
        PolyvVodSDKClient.getInstance().setConfig(polyvSecret, "YOUR_POLYV_READ_TOKEN", "YOUR_POLYV_WRITE_TOKEN");
    }
}
