/*
 * Logs in with account and password in two network steps, driven by PresenterImpl callbacks.
 * Tapping login sends both trimmed fields and shows a loading dialog the user cannot cancel. A
 * successful accountPasswordLogin saves the user and requests the Polyv secret; getPolyvSecret
 * then closes the dialog, sets up the video SDKs and finishes with result 1. Any failure cancels
 * the dialog and shows a toast. The static saveUser and savePolyv are also used by
 * BindPhoneActivity, and the other view callbacks belong to other flows and are empty.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.polyv.PolyvUserClient;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CheckEditForButton;
import com.ixtetia.comfuture.view.ClearEditView;
import com.ixtetia.comfuture.view.CommonLoadingDialog;
import com.ixtetia.comfuture.view.EditTextChangeListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号密码登录：由短信验证码登录页面打开，登录成功后返回结果1，由打开者关闭登录页面
 */
public class AccountPasswordLoginActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {
    @BindView(R.id.et_account)
    ClearEditView etAccount;
    @BindView(R.id.et_password)
    ClearEditView etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Receives results back through this activity's IView methods.
     */
    private IContract.IPresenter iPresenter;
    private CommonLoadingDialog loadingDialog;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_password_login;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        // Reports both fields to allHasContent, which enables or disables the login button.
        CheckEditForButton checkEditForButton = new CheckEditForButton(tvLogin);
        checkEditForButton.addEditText(etAccount, etPassword);
        checkEditForButton.setListener(this);
    }

    @Override
    protected void initData() {
        // Starts disabled until the field watcher reports content.
        tvLogin.setEnabled(false);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_login, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_login:
                // Values are trimmed, so a password with spaces at either end is sent without
                // them.
                iPresenter.accountPasswordLogin(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
                loadingDialog.show();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ResetActivity.class));
                break;
        }
    }

    @Override
    public void allHasContent(boolean isHasContent) {
        tvLogin.setEnabled(isHasContent);
    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) {
        // The dialog stays up across the second request and is closed only in getPolyvSecret.
        if (code == 0) {
            saveUser(this, token, id, name, avatar, sign, university);
            iPresenter.getPolyvSecret(token);
        } else {
            loadingDialog.cancel();
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {
        loadingDialog.cancel();
        if (savePolyv(this, code, encryptStr, polyv_userid, polyv_appid, polyv_appsecret)) {
            // Result code 1 with the unchanged launch intent lets the opener tell success from a
            // plain back press.
            setResult(1, getIntent());
            finish();
        }
    }

    /**
     * 保存登录用户信息（本页、绑定手机号页、完善信息页共用）
     */
    static void saveUser(Context context, String token, String id, String name, String avatar, String sign, String university) {
        // Writes through LoginUtil so savePolyv can later read the user id.
        LoginUtil.setUserId(context, id);
        LoginUtil.setNickName(context, name);
        LoginUtil.setHead(context, avatar);
        LoginUtil.setToken(context, token);
        LoginUtil.setSign(context, sign);
        LoginUtil.setSchool(context, university);
    }

    /**
     * 保存保利威密钥、初始化保利威客户端并刷新各页面，与短信验证码登录页相同；失败时提示并返回false
     */
    static boolean savePolyv(Context context, int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {
        // A non-zero code shows a generic message and stores nothing, leaving the user data from
        // saveUser in place.
        if (code != 0) {
            ToastsUtils.centerToast(context, "登录失败");
            return false;
        }
        LoginUtil.setPolyvSecrete(context, encryptStr);
        LoginUtil.setPolyvUserId(context, polyv_userid);
        LoginUtil.setPolyvAppId(context, polyv_appid);
        LoginUtil.setPolyvAppSecrete(context, polyv_appsecret);
        // The SDK gets the application context, so it holds no reference to this activity.
        Context app = context.getApplicationContext();
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // Config comes before initSetting and initCrashReport, which run on the configured client.
        client.setConfig(encryptStr, "YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET", app);
        client.initSetting(app);
        client.initCrashReport(app);
        // Reads the id that saveUser stored, so saveUser must run first; downloads go to that
        // user's folder, where PolyvPlayerView looks for cached files.
        PolyvUserClient.getInstance().initDownloadDir(context, LoginUtil.getUserId(context));
        // Limits the download queue to one download at a time.
        PolyvDownloaderManager.setDownloadQueueCount(1);
        PolyvVodSDKClient.getInstance().setConfig(encryptStr, "YOUR_POLYV_APP_ID", "YOUR_POLYV_APP_SECRET");
        // Posts three refresh events, one each for the course list, course detail and profile, to
        // any EventBus subscribers.
        EventBus.getDefault().post(new RefreshEvent("刷新我的课程列表"));
        EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
        EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
        return true;
    }

    @Override
    public void getError(String errorMessage) {
        // Network errors from either step end here, so the dialog is cancelled whichever request
        // failed.
        loadingDialog.cancel();
        ToastsUtils.centerToast(this, errorMessage);
    }

    /**
     * Callbacks from other login flows; PresenterImpl needs them, this page ignores them.
     */
    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) { }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext, String sms_code, String verified_token, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) { }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) { }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid, String weixin_access_token, String weixin_unionid, String weixin_avatar, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void resetPassword(int code, String message, String userId) { }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String version) { }
}
