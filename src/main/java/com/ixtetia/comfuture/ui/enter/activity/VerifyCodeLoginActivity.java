/*
 * Runs a login screen that signs users in with a phone number and SMS code, or with WeChat
 * authorization, and sends first-time users on to finish their profile. Clicks in onViewClicked
 * send requests through the presenter, and the results return through the IContract.IView
 * callbacks. A new user is routed to SetPasswordActivity or BindPhoneActivity with a
 * CompleteUserInfoBean. A returning user's session is saved through LoginUtil, and then the Polyv
 * secret is requested. Only when getPolyvSecret succeeds does the screen configure the Polyv
 * clients, post three RefreshEvents, set result 1 and finish. A 60-second CountDownTimer and the
 * timeoutStatus flag work together to keep the get-code button locked while a code is pending.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.google.gson.Gson;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.polyv.PolyvUserClient;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.ui.enter.entity.WeChatBindBean;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.HideInputUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CheckEditForButton;
import com.ixtetia.comfuture.view.ClearEditView;
import com.ixtetia.comfuture.view.CommonLoadingDialog;
import com.ixtetia.comfuture.view.EditTextChangeListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * TextWatcher is attached only to etPhone and drives the get-code button; EditTextChangeListener
 * receives the combined state of both fields from CheckEditForButton and drives the login button.
 */
public class VerifyCodeLoginActivity extends BaseActivity implements IContract.IView, EditTextChangeListener, TextWatcher {


    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_phone)
    ClearEditView etPhone;
    @BindView(R.id.et_verification_code)
    ClearEditView etVerificationCode;
    @BindView(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;
    @BindView(R.id.tv_service_protocol)
    TextView tvServiceProtocol;
    @BindView(R.id.tv_secrete_protocol)
    TextView tvSecreteProtocol;
    @BindView(R.id.tv_account_password_login)
    TextView tvAccountPasswordLogin;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    private IContract.IPresenter iPresenter;
    private CheckEditForButton checkEditForButton;
    /**
     * One instance is created in initView and reused, so every get-code click restarts the same
     * 60-second countdown.
     */
    private MyCountDownTimer myCountDownTimer;//获取验证码
    /**
     * Holds 1 while the countdown is running and 0 otherwise. onTick sets it, and either onFinish
     * or the error branch of getLoginVerifyCode clears it.
     */
    private int timeoutStatus;//获取验证码计时器状态
    /**
     * Stays null until getLoginVerifyCode succeeds, and is passed unchanged to the login request,
     * so logging in without first requesting a code sends null.
     */
    private String mVerified_token;
    /**
     * 新用户完善信息时使用，记录请求参数的类
     */
    private CompleteUserInfoBean completeUserInfoBean;
    /**
     * Set to "86" in initData and replaced by the SelectAreaCodeActivity result; both the code
     * request and the login request send it.
     */
    private String mAreaCode;
    private Animation shake;
    /**
     * Shown when a login request starts and closed only through closeDialog, so every result path
     * has to call closeDialog or the screen stays blocked.
     */
    private CommonLoadingDialog loadingDialog;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_verify_code_login;
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "denglu_ceng_enter");
        // Not cancelable, so the user cannot dismiss it while a request is in flight.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        iPresenter = new PresenterImpl(this);
        completeUserInfoBean = new CompleteUserInfoBean();
        // 60000 ms in total with a tick every 1000 ms, which gives roughly sixty label updates
        // before onFinish.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        // Watches both input fields and reports through allHasContent whether each one has text,
        // which is what enables tvLoginOrRegister.
        checkEditForButton = new CheckEditForButton(tvLoginOrRegister);
        checkEditForButton.addEditText(etPhone, etVerificationCode);//监听器
        checkEditForButton.setListener(this);
        etPhone.addTextChangedListener(this);
        // Sets the starting state of the get-code button, because onTextChanged only runs after
        // the first edit.
        if (etPhone.getText().toString().trim().length() > 0) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
        tvServiceProtocol.setText(Html.fromHtml("<u>用户服务协议</u>"));//添加下划线
        tvSecreteProtocol.setText(Html.fromHtml("<u>隐私政策</u>"));//添加下划线
        // The agreement starts unchecked, and both phone login and WeChat login are blocked until
        // the user toggles it.
        ivAgree.setSelected(false);

        shake = AnimationUtils.loadAnimation(this, R.anim.shake);//初始化抖动动画
    }

    @Override
    protected void initData() {
        // Stays disabled until allHasContent(true) reports that both the phone and code fields
        // have text.
        tvLoginOrRegister.setEnabled(false);
        mAreaCode = "86";
    }

    /**
     * 添加返回动画
     */
    @Override
    public void finish() {
        // overridePendingTransition is called right after super.finish so the exit animation
        // applies; every path that calls finish, including a successful login, also logs the back
        // event.
        super.finish();
        MobclickAgent.onEvent(this, "denglu_ceng_back");
        overridePendingTransition(R.anim.sl_bottom_silent, R.anim.sl_login_out_anim);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_login_or_register, R.id.tv_account_password_login, R.id.tv_get_code, R.id.iv_agree, R.id.tv_service_protocol, R.id.tv_secrete_protocol, R.id.tv_area_code, R.id.iv_weChat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel://返回
                finish();
                break;
            case R.id.tv_login_or_register://登录/注册
                MobclickAgent.onEvent(this, "denglu_ceng_lijidenglu/zhuce_onclick");
                // Without agreement, the request is not sent; the protocol row shakes so the user
                // sees what is missing.
                if (!ivAgree.isSelected()) {
                    llService.startAnimation(shake);
                    return;
                }
                if (!NetworkStateUtil.isNetWorkConnected(this)) {
                    ToastsUtils.centerToast(this, "已进入无网络次元，请检查网络设置！");
                    return;
                }
                // The dialog is closed later by getError, by the failure or new-user branch of
                // phoneVerifyCodeLogin, or by getPolyvSecret.
                iPresenter.phoneVerifyCodeLogin(etPhone.getText().toString().trim(), etVerificationCode.getText().toString().trim(), mVerified_token,mAreaCode);
                loadingDialog.show();
                break;
            case R.id.tv_account_password_login://账号密码登录
                MobclickAgent.onEvent(this, "denglu_ceng_zhanghaomimdengl_onclick");
                // Ignores a repeat click within 500 ms. Request code 1 is shared with the
                // area-code picker, and onActivityResult tells them apart by result code.
                if (!NoFastClickUtils.isFastClick(500)) {
                    startActivityForResult(new Intent(this, AccountPasswordLoginActivity.class), 1);
                }
                break;
            case R.id.tv_get_code://获取验证码
                MobclickAgent.onEvent(this, "denglu_ceng_huoquyanzhengma_onclick");
                // Only emptiness is checked here; the phone number's format is left to the
                // server's reply.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastsUtils.centerToast(this, "手机号为空");
                    return;
                }
                // The timer starts before the request is sent, so the button locks at once; a
                // failed reply cancels the timer and resets the button in getLoginVerifyCode.
                myCountDownTimer.start();
                iPresenter.getLoginVerifyCode("sms_login", etPhone.getText().toString().trim(),mAreaCode);
                break;
            case R.id.iv_agree://同意协议
                // The selected state of the image serves as the agreement flag that the login and
                // WeChat paths read.
                if (ivAgree.isSelected()) {
                    ivAgree.setSelected(false);
                } else {
                    ivAgree.setSelected(true);
                }
                break;
            case R.id.tv_service_protocol://用户协议
                Intent intent1 = new Intent(this, ProtocolActivity.class);
                intent1.putExtra("intent_protocol_title", "服务协议");
                startActivity(intent1);
                break;
            case R.id.tv_secrete_protocol://隐私政策
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                intent2.putExtra("intent_protocol_title", "隐私政策");
                startActivity(intent2);
                break;
            case R.id.iv_weChat_login: //微信登录
                if (!ivAgree.isSelected()) {
                    llService.startAnimation(shake);
                    return;
                }
                // The WeChat profile arrives asynchronously in authListener.onComplete, which then
                // asks the server whether a phone number is bound.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);//微信登录
                break;
            case R.id.tv_area_code: //区号
                MobclickAgent.onEvent(this, "denglu_ceng_qeihuanquhao_onclick");
                Intent intent3 = new Intent(this, SelectAreaCodeActivity.class);
                // Uses request code 1 like the account-login screen; this picker returns result
                // code 2 along with an "intent_area_code" extra.
                startActivityForResult(intent3, 1);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // While the countdown runs, typing must not re-enable the button; otherwise a second code
        // could be requested before the 60 seconds are up.
        if (timeoutStatus == 1) {// 如果现在是倒计时状态
            return;//操作无效
        }

        //监听手机号输入框，若有内容显示就将获取验证码按钮置为可用
        if (charSequence.length() <= 0) {
            tvGetCode.setEnabled(false);
        } else {
            tvGetCode.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void allHasContent(boolean isHasContent) {
        // Called by CheckEditForButton whenever either watched field changes.
        if (isHasContent) {
            tvLoginOrRegister.setEnabled(true);
        } else {
            tvLoginOrRegister.setEnabled(false);
        }
    }

    /**
     * 请求失败时提示错误信息并关闭加载框
     *
     * @param errorMessage 错误信息
     */
    @Override
    public void getError(String errorMessage) {
        Log.d("请求失败", errorMessage);
        // Shows the message and closes the loading dialog, but leaves the countdown as it is.
        ToastsUtils.centerToast(this, errorMessage);
        closeDialog();
    }

    /**
     * 手机验证码登录回调处理
     *
     * @param code           请求码
     * @param message        请求码描述
     * @param token          验证通过返回的token
     * @param is_new         是否是新用户，true，为新用户，用户所填信息需要保存；false，老用户，登录成功
     * @param mobile         手机号
     * @param ext            随机值
     * @param sms_code       验证码
     * @param verified_token 验证token
     * @param id             用户id
     * @param name           用户昵称
     * @param avatar         头像地址
     * @param sign           个性签名
     * @param university     学校
     */
    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext, String sms_code, String verified_token, String id, String name, String avatar, String sign, String university) {
        // A code of 0 means success; any other code shows the server message and closes the
        // dialog.
        if (code == 0) {
            if (is_new) {
                closeDialog();
                //新用户，把相关信息保存至completeUserInfoBean，传给设置密码页面
                completeUserInfoBean.setIs_bind("0");
                completeUserInfoBean.setMobile(mobile);//手机号
                completeUserInfoBean.setExt(ext);//随机值
                completeUserInfoBean.setSms_code(sms_code);//手机验证码
                completeUserInfoBean.setVerified_token(verified_token);//添加验证token
                Intent intentSetPasswordActivity = new Intent(this, SetPasswordActivity.class);
                intentSetPasswordActivity.putExtra("intent_complete_user_info_bean", completeUserInfoBean);
                startActivity(intentSetPasswordActivity);
                finish();//销毁本Activity
            } else {
                //登录成功
                LoginUtil.setUserId(this, id);
                LoginUtil.setNickName(this, name);
                LoginUtil.setHead(this, avatar);
                LoginUtil.setToken(this, token);
                LoginUtil.setSign(this, sign);
                LoginUtil.setSchool(this, university);
                // Login is not complete yet, so the dialog stays open until getPolyvSecret replies
                // and closes it.
                iPresenter.getPolyvSecret(token);
            }
        } else {
            closeDialog();
            ToastsUtils.centerToast(this, message);
        }
    }

    /**
     * 获取手机验证码回调处理
     *
     * @param code          请求码
     * @param message       请求码描述
     * @param verified_token 验证通过后的token
     */
    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            // Kept for the next phoneVerifyCodeLogin call.
            mVerified_token = verified_token;
        } else {
            //出错了
            myCountDownTimer.cancel();//滴答钟对象取消计时，使滴答钟计时器停止，继续初始化滴答钟对象
            timeoutStatus = 0;//cancel()不会触发onFinish，计时器状态在此复位
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) {

    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid, String weixin_access_token, String weixin_unionid, String weixin_avatar, String id, String name, String avatar, String sign, String university) {
        if (code == 0) {
            if (is_new) {
                closeDialog();
                //第一次用微信登录
                //将发送必要的信息到下一个界面
                completeUserInfoBean.setIs_bind("1");//绑定手机
                completeUserInfoBean.setOpenid(weixin_openid);
                completeUserInfoBean.setAccess_token(weixin_access_token);
                completeUserInfoBean.setUnionid(weixin_unionid);
                completeUserInfoBean.setAvatar(weixin_avatar);
                completeUserInfoBean.setBind_type("weixinmob");//登录类型
                Intent intentBindPhoneActivity = new Intent(this, BindPhoneActivity.class);
                intentBindPhoneActivity.putExtra("intent_complete_user_info_bean", completeUserInfoBean);
                startActivity(intentBindPhoneActivity);
                finish();//销毁本Activity
            } else {
                //登录成功
                LoginUtil.setUserId(this, id);
                LoginUtil.setNickName(this, name);
                LoginUtil.setHead(this, avatar);
                LoginUtil.setToken(this, token);
                LoginUtil.setSign(this, sign);
                LoginUtil.setSchool(this, university);
                // This follows the same post-login step as the phone route: the session is stored
                // first, then the Polyv secret is fetched with the new token.
                iPresenter.getPolyvSecret(token);
            }
        } else {
            closeDialog();
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name, String avatar, String sign, String university) {
    }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String version) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) {

    }

    @Override
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    /**
     * 获取验证码计时器
     */
    private class MyCountDownTimer extends CountDownTimer {

        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {//计时过程显示
            // Runs on every tick, including the first one right after start, so the flag and the
            // disabled button are both set again each second.
            timeoutStatus = 1;//计时器状态改变
            tvGetCode.setEnabled(false);//防止重复点击
            // Integer division drops the fraction; for example, 59400 ms left shows as "59秒后重发".
            tvGetCode.setText(l / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            timeoutStatus = 0;//计时器状态改变
            // The phone field is not checked here, so the button becomes enabled even if the phone
            // field was cleared during the countdown.
            tvGetCode.setEnabled(true);
            tvGetCode.setText("重新获取");
        }
    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    /**
     * 获取保利威密钥
     *
     * @param code          返回码
     * @param encryptStr    保利威加密字符串
     * @param polyv_userid
     * @param polyv_appid
     * @param polyv_appsecret
     */
    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {
        // Closed before the code check, so both the success and the failure branch leave the
        // screen free.
        closeDialog();
        if (code == 0) {
            //保存密钥
            LoginUtil.setPolyvSecrete(this, encryptStr);
            LoginUtil.setPolyvUserId(this, polyv_userid);
            LoginUtil.setPolyvAppId(this, polyv_appid);
            LoginUtil.setPolyvAppSecrete(this, polyv_appsecret);
            //初始化保利威
            initPolyvCilent(encryptStr);
            //刷新我的课程列表
            EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
            //刷新课程详情
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            //刷新个人中心信息
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            // Result code 1 is the same code this screen treats as login success when
            // AccountPasswordLoginActivity returns, so a caller can apply the same rule.
            setResult(1, getIntent());
            finish();
        } else {
            // The failure branch only shows a toast; the LoginUtil values saved before the request
            // stay saved, and the screen stays open.
            ToastsUtils.centerToast(this, "登录失败");
        }

    }

    /**
     * 初始化保利威客户端
     *
     * @param encryptStr 服务器返回的加密信息
     */
    private void initPolyvCilent(String encryptStr) {
        //保利威client
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        /*当获取到加密串之后，输入加密串、appId、appSecret*/
        client.setConfig(encryptStr, "YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET", getApplicationContext());
        // 初始化配置本地缓存目录
        client.initSetting(getApplicationContext());
        // 开启错误日志上传
        client.initCrashReport(getApplicationContext());
        // 初始化下载数据目录配置
        PolyvUserClient.getInstance().initDownloadDir(this, LoginUtil.getUserId(this));
        // 设置下载队列数量
        PolyvDownloaderManager.setDownloadQueueCount(1);
        // 初始化点播SDK
        PolyvVodSDKClient.getInstance().setConfig(encryptStr, "YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET");
    }

    /**
     * 处理账号密码登录和区号选择页面的返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  1：登录成功，2：已选择区号
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to UMShareAPI for every request code, because the WeChat
        // authorization flow reaches authListener through this path.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//联合登录
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    // Result 1 from the account-password screen means that screen has already
                    // logged the user in, so this screen closes too.
                    finish();
                    break;
                case 2:
                    // Result 2 comes from the area picker; its code replaces mAreaCode and is
                    // shown with a leading "+", so "852" displays as "+852".
                    mAreaCode = data.getStringExtra("intent_area_code");
                    tvAreaCode.setText("+" + mAreaCode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 友盟授权回调
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The keys are the field names in the profile map that the Umeng WeChat callback
            // supplies.
            String avatar = map.get("iconurl");
            String openid = map.get("openid");
            String unionid = map.get("unionid");
            String accessToken = map.get("accessToken");
            // The four WeChat values are packed into one JSON string, which is the form the
            // presenter's weChatIsBindPhone takes.
            String weChatIsBind = initWeChatIsBind(openid, accessToken, unionid, avatar);
            iPresenter.weChatIsBindPhone(weChatIsBind);
            // The dialog opens only at this point, so onError and onCancel have no dialog to
            // close.
            loadingDialog.show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Shows the throwable's message so the user sees why authorization failed.
            Toast.makeText(VerifyCodeLoginActivity.this, "登录失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();


        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(VerifyCodeLoginActivity.this, "登录取消", Toast.LENGTH_LONG).show();

        }

    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger-down is checked; HideInputUtil decides whether the touch lands outside the
        // focused view, and if so the keyboard is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on afterwards, so hiding the keyboard never swallows the
        // touch.
        return super.dispatchTouchEvent(event);
    }

    //隐藏输入框
    private void hideSoftInput(IBinder binder) {
        // A view without a window token has nothing to hide, so the call is skipped.
        if (binder != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化微信登录实体类
     *
     * @param openid       微信id
     * @param access_token 微信token
     * @param unionid      微信混合id
     * @param avatar       微信头像
     * @return             微信登录实体类Json字符串
     */
    private String initWeChatIsBind(String openid, String access_token, String unionid, String avatar) {
        WeChatBindBean weChatBindBean = new WeChatBindBean();
        weChatBindBean.setOpenid(openid);
        weChatBindBean.setAccess_token(access_token);
        weChatBindBean.setUnionid(unionid);
        weChatBindBean.setAvatar(avatar);
        // Serializes the bean with Gson's default rules, so the JSON field names follow the
        // WeChatBindBean fields.
        Gson gson = new Gson();
        return gson.toJson(weChatBindBean);
    }

    // 关闭动画
    private void closeDialog() {
        // Guards against a call that comes before initView has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    //页面销毁时，关闭动画并停止倒计时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog and stopping the timer keep onTick from updating views of a destroyed
        // screen.
        closeDialog();
        myCountDownTimer.cancel();
    }
}
