/*
 * Shows the settings screen: the app version, cache size, login state and two preference switches,
 * and sends taps to cache clearing, logout, protocol pages, account pages and an in-app update.
 * initView and onResume refresh the views from LoginUtil, and initData asks the presenter for
 * version info. The presenter answers through upgrade(), which stores the result in fields that
 * the version-update tap reads later. Taps that need an account pass through isLogin(), which can
 * send a signed-out user to the login screen. The update download runs on the shared
 * DownloadManager, whose storage-permission prompt comes back through setOnItem and
 * onRequestPermissionsResult.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.db.PolyvDownloadSQLiteHelper;
import com.ixtetia.comfuture.m3u8download.entity.M3U8Task;
import com.ixtetia.comfuture.m3u8download.entity.M3U8TaskDao;
import com.ixtetia.comfuture.ui.enter.activity.ProtocolActivity;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.DataCleanManager;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;
import com.ixtetia.comfuture.view.LinkUsDialog;
import com.ixtetia.comfuture.view.PermissionDialogUtil;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity implements IContract.IView, SwitchButton.OnCheckedChangeListener, DownloadManager.OnItem {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_link_us)
    RelativeLayout rlLinkUs;
    @BindView(R.id.rl_accountSecurity)
    RelativeLayout rlAccountSecurity;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.btn_switch)
    SwitchButton btnSwitch;
    @BindView(R.id.rl_version_update)
    RelativeLayout rlVersionUpdate;
    @BindView(R.id.btn_recommend_switch)
    SwitchButton btnRecommendSwitch;
    @BindView(R.id.bt_logout)
    TextView btLogout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    /**
     * Set in initView and called in initData, so initView must run before initData.
     */
    private IContract.IPresenter iPresenter;
    /**
     * Filled by the upgrade() callback and read when the version-update row is tapped; they stay
     * null until that callback arrives.
     */
    private String versionUrl, versionName, versionNote, onlineUrl, is_online;
    /**
     * DAOs for the current user's downloading and downloaded databases, fetched again on every
     * initViewRe call.
     */
    private M3U8TaskDao daoIng, daoEd;
    /**
     * Static, so every SetActivity instance shares it; assigned in initData.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * versionType stays -1 until upgrade() reports a type, and while it is -1 the update row
     * ignores taps; 0 means already up to date. updateStatus is passed to startUpGrade unchanged.
     */
    private int versionType = -1, updateStatus;
    /**
     * Shared update manager, kept after startUpGrade configures it and starts the download.
     */
    private DownloadManager manager;
    /**
     * versionName with its dots removed, e.g. "2.1.0" becomes "210"; it keys the per-version
     * first-check flag in LoginUtil.
     */
    private String versionCode;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        MobclickAgent.onEvent(this, "shezhi_enter");
        tvTopTitle.setText("设置");
        initViewRe();
        // The label is the installed package's versionName with a "v" prefix.
        tvVersion.setText("v" + getVersionName());
        //创建presenter
        iPresenter = new PresenterImpl(this);
    }

    @Override
    protected void initData() {
        // Sends the installed version name to the presenter; the reply is delivered to upgrade(),
        // which fills the version fields.
        iPresenter.upgrade("2", getVersionName());
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        initDataRe();
    }

    @OnClick({R.id.iv_top_turn, R.id.rl_accountSecurity, R.id.rl_empty, R.id.rl_about, R.id.bt_logout,
            R.id.rl_link_us, R.id.bt_login, R.id.rl_version_update, R.id.rl_user_service,
            R.id.rl_privacy_policy, R.id.rl_sensitive_permission})
    public void onViewClicked(View view) {
        // One handler serves every bound row and button, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.rl_empty:
                final CommonDialog dialog = new CommonDialog(this);
                dialog.builder()
                        .setTitle("清除缓存")
                        .setMessage("是否清除缓存？")
                        .setCancelable(true)
                        .setNegativeButton("再想想", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DataCleanManager.clearAllCache(SetActivity.this);
                                // The label is set to a fixed zero value and not measured again;
                                // initDataRe measures it again on the next resume.
                                tvSize.setText("0.00k");
                                ToastsUtils.centerToast(SetActivity.this, "清除成功");
                            }
                        })
                        .show();
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.bt_logout:
                CommonDialog dialog1 = new CommonDialog(this);
                dialog1.builder()
                        .setTitle("温馨提示")
                        .setMessage("要退出登录吗？")
                        .setCancelable(true)
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginOut();
                            }
                        })
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            case R.id.rl_link_us:
                // isLogin() returns 1 only for a signed-in user whose tap is not a fast repeat;
                // any other result drops the tap, after opening the login screen if the user is
                // signed out.
                if (isLogin() != 1) return;
                LinkUsDialog linkUsDialog = new LinkUsDialog(this);
                linkUsDialog.builder()
                        .setCancelable(true)
                        .setErCode(null)
                        .closeDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            case R.id.rl_accountSecurity:
                if (isLogin() != 1) return;
                Intent securityIntent = new Intent(SetActivity.this, AccountSecurityActivity.class);
                // Request code 1. When this screen comes back, onResume runs initViewRe and
                // initDataRe, so the login and logout buttons show any change made there.
                startActivityForResult(securityIntent, 1);
                break;
            case R.id.bt_login:
                MobclickAgent.onEvent(this, "shezhi_denglu_onclick");
                // This branch does nothing beyond the login check: isLogin() opens the login
                // screen for a signed-out user, and a signed-in user gets no further action.
                if (isLogin() != 1) return;
                break;
            case R.id.rl_version_update:
                // -1 means no upgrade() reply yet, so the tap is ignored; 0 shows the up-to-date
                // toast; any other type needs the URL, name and note to be non-null before the
                // update starts.
                if (versionType == -1)
                    return;
                else if (versionType == 0) {
                    ToastsUtils.centerToast(this, "已经是最新版本啦~");
                    return;
                } else if (versionUrl != null && versionName != null && versionNote != null) {
                    // The first tap for this version clears the flag and hides the badge, so the
                    // badge that upgrade() shows stays visible only until the update is opened
                    // once.
                    if (LoginUtil.getIsFirstCheckVersion(this, versionCode)) {
                        LoginUtil.setIsFirstCheckVersion(this, false, versionCode);
                        ivStatus.setVisibility(View.GONE);
                    }
                    // The decoded URL is written back into the field, so later taps start from the
                    // decoded value.
                    versionUrl = TimeStampUtils.decodeUnicode(versionUrl);
                    startUpGrade(versionUrl, versionName, versionNote, onlineUrl, is_online, updateStatus);
                }
                break;
            case R.id.rl_sensitive_permission:
                // The three protocol rows open the same ProtocolActivity and differ only in the
                // "intent_protocol_title" extra.
                Intent intent1 = new Intent(this, ProtocolActivity.class);
                intent1.putExtra("intent_protocol_title", "敏感权限说明");
                startActivity(intent1);
                break;
            case R.id.rl_user_service:
                Intent intent2 = new Intent(this, ProtocolActivity.class);
                intent2.putExtra("intent_protocol_title", "服务协议");
                startActivity(intent2);
                break;
            case R.id.rl_privacy_policy:
                Intent intent3 = new Intent(this, ProtocolActivity.class);
                intent3.putExtra("intent_protocol_title", "隐私政策");
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.btn_switch:
                // Persists the new switch state; btnSwitch.isChecked() is the same value as the
                // isChecked argument here.
                LoginUtil.setCan4GCache(this, btnSwitch.isChecked());
                break;
            case R.id.btn_recommend_switch:
                LoginUtil.setCanRecommend(this, btnRecommendSwitch.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs both refreshes again so login state, switch values and cache size stay current
        // after returning from login, account or other screens.
        super.onResume();
        initViewRe();
        initDataRe();
    }

    /**
     * The login-flow callbacks of IContract.IView have no use on this screen and are left empty;
     * only upgrade() does work.
     */
    @Override
    public void getError(String errorMessage) {

    }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) {

    }

    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) {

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
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {

    }

    @Override
    public void resetPassword(int code, String message, String userId) {

    }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String versionName) {
        // Keeps the reply in fields for the version-update tap; bak_url becomes the download URL
        // and url becomes the browser URL.
        this.versionType = type;
        this.versionName = versionName;
        this.versionUrl = bak_url;
        this.versionNote = note;
        this.is_online = is_online;
        this.onlineUrl = url;
        this.updateStatus = status;
        // Type 0 means no newer version, so the badge is hidden and no version key is built.
        if (type == 0) {
            ivStatus.setVisibility(View.GONE);
        } else {
            versionCode = versionName.replace(".", "");
            // If the first-check flag for this version is still set, the badge is shown and the
            // flag kept true; otherwise the badge is hidden and the flag written false.
            if (LoginUtil.getIsFirstCheckVersion(this, versionCode)) {
                ivStatus.setVisibility(View.VISIBLE);
                LoginUtil.setIsFirstCheckVersion(this, true, versionCode);
            } else {
                ivStatus.setVisibility(View.GONE);
                LoginUtil.setIsFirstCheckVersion(this, false, versionCode);
            }
        }
    }

    private void initViewRe() {
        // The database names include the current user id, so each account has its own download
        // tables; they are looked up again on resume in case the signed-in user changed.
        daoIng = GreenDaoUtils.getInstance(this, "dbDownloading" + LoginUtil.getUserId(this));
        daoEd = GreenDaoUtils.getInstance(this, "dbDownloaded" + LoginUtil.getUserId(this));
        // Exactly one of the login and logout buttons is visible, chosen by the current login
        // state.
        if (LoginUtil.isLogin(this)) {
            btLogout.setVisibility(View.VISIBLE);
            btLogin.setVisibility(View.GONE);
        } else {
            btLogout.setVisibility(View.GONE);
            btLogin.setVisibility(View.VISIBLE);
        }
        // Stored values are applied before the listener is attached, so on the first call
        // restoring them does not write back through onCheckedChanged.
        btnRecommendSwitch.setChecked(LoginUtil.getCanRecommend(this));
        btnRecommendSwitch.setOnCheckedChangeListener(this);
        btnSwitch.setChecked(LoginUtil.getCan4GCache(this));
        MobclickAgent.onEvent(this, "shezhi_enter");
        btnSwitch.setOnCheckedChangeListener(this);
    }

    private void initDataRe() {
        // If getTotalCacheSize throws, the stack trace is printed and tvSize is given the null
        // string.
        String tvSizeCache = null;
        try {
            tvSizeCache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSize.setText(tvSizeCache);
    }

    /**
     * Returns -1 for a fast repeated tap, 0 after sending a signed-out user to the login screen,
     * and 1 when the user is signed in.
     */
    private int isLogin() {
        // The fast-click check comes first, so a quick second tap is dropped without opening the
        // login screen again.
        if (NoFastClickUtils.isFastClick()) return -1;
        if (!LoginUtil.isLogin(this)) {
            LoginUtil.goActivityLogin(this);
            return 0;
        }
        return 1;
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // Signs the user out through LoginUtil and then closes this screen.
        LoginUtil.exitApp(this);
        finish();
    }

    //获取当前版本名称
    public String getVersionName() {
        // 获取packageManager的实例
        PackageManager packageManager = getPackageManager();
        // Reads versionName of this app's own package; it is used for the version label and for
        // the upgrade request.
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * 退出登陆清空缓存
     */
    private void clearCache() {
        if ((daoEd != null && daoEd.loadAll().size() > 0) || (daoIng != null && daoIng.loadAll().size() > 0) || downloadSQLiteHelper != null) {
            daoEd.deleteAll();
            daoIng.deleteAll();
            LinkedList<M3U8Task> m3U8Tasks = downloadSQLiteHelper.getAllDelete();
            for (int i = 0; i < m3U8Tasks.size(); i++) {
                M3U8Task task = m3U8Tasks.get(i);
                downloadSQLiteHelper.delete(task);
            }
        }
        DataCleanManager.clearAllCache(this);
        //清除自己下载文件
        DataCleanManager.cleanFiles(this);
        //清除数据库
        DataCleanManager.cleanDatabases(this);
    }

    /**
     * 自动更新
     */
    private void startUpGrade(String versionUrl, String versionName, String versionNote, String onlineUrl, String is_online, int updateStatus) {

        // Logging, the jump to the install page and the notification are on; the background toast
        // is off.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true).setJumpInstallPage(true)
                .setShowNotification(true)
                .setShowBgdToast(false);
        // Only the exact string "1" turns online mode on; any other value turns it off.
        if (is_online.equals("1")) {
            configuration.setOnLine(true);
        } else {
            configuration.setOnLine(false);
        }
        // getInstance returns the shared manager, so each call configures that same object again
        // before download().
        manager = DownloadManager.getInstance(this);
        // The APK is saved under a fixed file name and shown as "v" plus the reported version
        // name, with the server note as its description.
        manager
                .setApkName("english.apk")
                .setApkUrl(versionUrl)
                .setBrowserUrl(onlineUrl)
                .setSmallIcon(R.mipmap.logo)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionName("v" + versionName)
                .setApkDescription(versionNote)
                .download();
        // Registers this activity so the manager's storage-permission item calls setOnItem.
        manager.setOnItemClick(this);
    }

    @Override
    public void setOnItem() {//setOnItem 存储权限点击弹出框事件
        // Asks for storage permission through PermissionDialogUtil, using the update explanation
        // as the prompt text.
        PermissionDialogUtil.requestStoragePermission(this, "\"英伽\"想访问您的文件夹，用于帮助您进行应用更新服务");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, so an empty array from an interrupted request shows
        // nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断permission的状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //大于等于23,可直接判断；请求被中断时grantResults为空
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //判断授权状态进行交互信息的显示
                CommonDialog commonDialog1 = new CommonDialog(this);
                // The message is looked up by requestCode; the dialog cannot be cancelled, and
                // "去设置" opens this app's system settings page.
                commonDialog1.builder()
                        .setTitle(null)
                        .setMessage(PermissionDialogUtil.getMapValue(requestCode))
                        .setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionDialogUtil.goToAppSetting(SetActivity.this);
                            }
                        })
                        .show();
            }
        }
    }
}
