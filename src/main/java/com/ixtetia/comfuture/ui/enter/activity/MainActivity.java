/*
 * Hosts the app's three bottom tabs (home, my courses, personal center) and swaps the content
 * fragment whenever a tab is chosen, logging an analytics event for each choice. When the screen
 * is set up it sends the presenter an upgrade check with platform "2" and the installed version
 * name. The presenter answers through upgrade, which passes forced (status 1) or optional (status
 * 2) results to startUpGrade; that method configures and starts the DownloadManager and stores the
 * prompt state read back into spIsUpgrade on the next launch. On phones, a 110-second timer
 * prefetches the mobile number, and onDestroy stops it. thirdShare sends content to a social
 * platform, or copies the link, based on a type string.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.quicklogin.MyTimeTask;
import com.ixtetia.comfuture.ui.enter.entity.TabEntity;
import com.ixtetia.comfuture.ui.enter.fragment.Home_Fragment;
import com.ixtetia.comfuture.ui.enter.fragment.MyCenter_Fragment;
import com.ixtetia.comfuture.ui.enter.fragment.MyCourse_Fragment;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.ScreenUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;
import com.ixtetia.comfuture.view.PermissionDialogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements IContract.IView, DownloadManager.OnItem {

    /**
     * Created in initView with this activity as its view. Of its results, only the upgrade
     * callback does any work here.
     */
    private IContract.IPresenter iPresenter;

    @BindView(R.id.mContain_CommonTabLayout)
    CommonTabLayout mContainCommonTabLayout;

    /**
     * Filled in initTabBottom with one entry per title, so entry i pairs mTitles[i] with icon pair
     * i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * The three arrays are parallel and indexed by tab position, and positions 0, 1 and 2 are the
     * cases in switchToFragment. Adding a tab means extending every array and that switch.
     */
    private String[] mTitles = {
            "首页", "我的课程", "个人中心"
    };

    //未被选中的按钮图片
    private int[] mIconUnSelectIds = {
            R.mipmap.home_unselect_icon,
            R.mipmap.mycourse_unselect_icon,
            R.mipmap.mycenter_unselect_icon,
    };

    //被选中的图片
    private int[] mIconSelectIds = {
            R.mipmap.home_select_icon,
            R.mipmap.mycourse_select_icon,
            R.mipmap.mycenter_select_icon,
    };

    /**
     * Holds the DownloadManager singleton once startUpGrade runs; it stays null when no upgrade is
     * offered.
     */
    private DownloadManager manager;    //下载更新
    /**
     * Holds the stored upgrade state as read at startup. Null suppresses every prompt, and "不升级"
     * followed by a version means the optional prompt for that version was already shown.
     */
    private String spIsUpgrade;     //升级状态
    /**
     * Read from PackageManager and sent to the server so it can compare against the latest
     * release.
     */
    private String versionName = null;  //当前版本号

    /**
     * Created only on phones, so it stays null on pads; onDestroy checks for null before stopping
     * it.
     */
    private MyTimeTask task;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Read before the upgrade request, so the callback compares against the state saved by the
        // previous launch, not the one it is about to write.
        spIsUpgrade = LoginUtil.getIsUpGrade(this);
        iPresenter = new PresenterImpl(this);
        versionName = getVersionName();
        //检查版本更新，传入平台类型和当前版本号
        iPresenter.upgrade("2", versionName);
    }

    @Override
    protected void initData() {
        initTabBottom();
    }

    /**
     * Builds the tab entries and registers the tab listener, then chooses the first fragment. If
     * the stored pay result is "isSuccess" it opens my courses, otherwise home.
     */
    private void initTabBottom() {
        //判断设备
        boolean isPad = ScreenUtils.isPad(this);
        // Pads skip the number-prefetch timer entirely.
        if (!isPad) {
            //手机端
            startTimer();
        }
        // Each pass adds one entry and re-applies the list built so far, so after the third pass
        // the layout holds all three tabs.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
            mContainCommonTabLayout.setTabData(mTabEntities);
            mContainCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    switchToFragment(position);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
        //是否购买成功
        if (LoginUtil.getPayResult(MainActivity.this) != null && LoginUtil.getPayResult(MainActivity.this).equals("isSuccess")) {
            //购买成功后跳转到我的课程界面
            toDownLoadingFragment(1);
            // Resetting to "empty" makes the next launch open home instead of jumping to my
            // courses again.
            LoginUtil.setPayResult(MainActivity.this, "empty");
        } else {
            //默认显示首页Home_Fragment
            setContentViewFragment(Home_Fragment.class);
        }
    }


    /**
     * Maps a tab position to its fragment and analytics events. Any position other than 0, 1 or 2
     * changes nothing.
     */
    private void switchToFragment(int currentTabPosition) {
        switch (currentTabPosition) {
            case 0:
                MobclickAgent.onEvent(this, "shouye_enter");
                setContentViewFragment(Home_Fragment.class);
                break;
            case 1:
                MobclickAgent.onEvent(this, "wodekecheng_enter");
                MobclickAgent.onEvent(this, "shouye_wodekecheng_onclick");
                // Both branches show MyCourse_Fragment; a logged-out user also gets the login
                // screen on top of it.
                if (!LoginUtil.isLogin(this)) {
                    //未登录，显示我的课程并跳转登录
                    setContentViewFragment(MyCourse_Fragment.class);
                    LoginUtil.goActivityLogin(this);
                } else {
                    //已登录，显示我的课程
                    setContentViewFragment(MyCourse_Fragment.class);
                }
                break;
            case 2:
                MobclickAgent.onEvent(this, "gerenzhongxin_enter");
                MobclickAgent.onEvent(this, "shouye_gerenzhongxin_onclick");
                setContentViewFragment(MyCenter_Fragment.class);
                break;
            default:
                break;
        }
    }

    /**
     * setCurrentTab only moves the tab highlight, and switchToFragment swaps the content and logs
     * events, so both calls are needed to keep them in step. Called with 1 after a successful
     * purchase.
     */
    public void toDownLoadingFragment(int position) {
        mContainCommonTabLayout.setCurrentTab(position);
        switchToFragment(position);
    }

    //按下键盘上返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity goes to the background instead of
        // finishing. Every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //退到后台而不关闭
                moveTaskToBack(false);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回键响应
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
        super.onBackPressed();
    }

    /**
     * This and the login, verification and Polyv callbacks below are required by the shared view
     * contract and are left empty, because this screen acts only on upgrade.
     */
    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) {
        //账号密码登录（忽略）
    }

    @Override
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) {
        //完善用户信息（忽略）
    }

    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) {
        //一键登录（忽略）
    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid, String weixin_access_token, String weixin_unionid, String weixin_avatar, String id, String name, String avatar, String sign, String university) {
        //微信是否绑定手机号（忽略）
    }


    @Override
    public void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name, String avatar, String sign, String university) {
        //重新绑定手机号（忽略）
    }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) {
        //验证码（忽略）
    }

    @Override
    public void resetPassword(int code, String message, String userId) {
        //重置密码（忽略）
    }

    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) {
        //送验证码
    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext, String sms_code, String verified_token, String id, String name, String avatar, String sign, String university) {
        //手机验证码登录
    }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String version) {
        // Only code 0 with status 1 or 2 starts an upgrade. For example, code 0 with status 0 does
        // nothing, and a non-zero code just logs the message.
        if (code == 0) {
            //status为1时强制更新，为2时普通更新
            if (status == 1 || status == 2) {
                //下载地址需先将Unicode转义还原
                startUpGrade(TimeStampUtils.decodeUnicode(bak_url), version, note, url, is_online, status);
            }
        } else {
            //非正常状态
            Log.d("版本升级", message);
        }
    }

    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {
        //获取polyv账户密钥（忽略）
    }

    @Override
    public void getError(String error) {
        //错误信息
    }

    /**
     * onItemClick()处理点击的逻辑
     */
    @Override
    public void setOnItem() {
        //请求存储权限，用于应用更新
        PermissionDialogUtil.requestStoragePermission(this, "\"英伽\"想访问您的文件夹，用于帮助您进行应用更新服务");
    }

    //启动版本更新
    private void startUpGrade(String apkUrl, String versionName, String versionNote, String onlineUrl, String is_online, int status) {
        // With no stored state there is nothing to compare against, so no prompt is shown.
        if (spIsUpgrade == null) {
            return;
        }
        //非强制更新每个版本只提示一次，强制更新每次都提示
        if (status == 2 && spIsUpgrade.equals("不升级" + versionName)) {
            // Example: the stored value is "不升级2.1" and the server returns version "2.1" with
            // status 2, so the method stops here. Forced updates (status 1) never stop here.
            return;
        }
        //UI更新配置
        UpdateConfiguration configuration = new UpdateConfiguration().setEnableLog(true).setJumpInstallPage(true).setShowNotification(true).setShowBgdToast(false);
        // upgrade passes only status 1 or 2, so one of these branches always sets the forced flag.
        if (status == 1) {
            //强制更新
            configuration.setForcedUpgrade(true);
        } else if (status == 2) {
            //非强制更新
            configuration.setForcedUpgrade(false);
        }
        //is_online为1时为线上
        if (is_online.equals("1")) {
            // Only the exact string "1" counts as online; "0" or any other value sets it off.
            configuration.setOnLine(true);
        } else {
            configuration.setOnLine(false);
        }
        //配置并开始下载
        manager = DownloadManager.getInstance(this);
        // The APK file name is fixed, and the version is shown with a "v" prefix, so server
        // version "2.1" appears as "v2.1".
        manager.setApkName("english.apk")
                .setApkUrl(apkUrl)
                .setBrowserUrl(onlineUrl)
                .setSmallIcon(R.mipmap.logo)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionName("v" + versionName)
                .setApkDescription(versionNote)
                .download();  //(下载更新)
        //点击下载，检查动态权限
        manager.setOnItemClick(this);
        // Saved after the download starts. A forced update stores "升级", which never matches the
        // "不升级" check, so it prompts on every launch. An optional update for "2.1" stores
        // "不升级2.1", so that version is offered only once.
        if (status == 1) {
            LoginUtil.setIsUpGrade(this, "升级");
        } else if (status == 2) {
            LoginUtil.setIsUpGrade(this, "不升级" + versionName);
        }
    }

    //权限申请结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission results exist only from Android M onward, so older versions skip this
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty result array means the request was interrupted, so there is nothing to
            // report.
            if (grantResults.length == 0) {
                return;
            }
            //如果用户不同意申请的权限
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Only the first permission in the request is checked. The warning text is looked
                // up by request code.
                String message = PermissionDialogUtil.getMapValue(requestCode);
                //弹出一个警告框
                new CommonDialog(this)
                        .builder()
                        .setTitle(null)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //自动跳转到设置权限处
                                PermissionDialogUtil.goToAppSetting(MainActivity.this);
                            }
                        })
                        .show();
            }
        }
    }

    //获取版本号名称
    private String getVersionName() {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        // Flags 0 requests the basic package info, which includes versionName.
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * One listener shared by every share action in thirdShare; it shows a toast for success,
     * failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        //分享开始的回调
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        //分享成功的回调
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        //分享失败的回调
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            Log.d("分享失败", "t:" + t);
        }
        @Override
        //分享取消的回调
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            Log.d("分享取消", platform.toString());
        }
    };

    /**
     * 分享到第三方平台或复制链接
     */
    public void thirdShare(String shareContentType, String shareTitle, String shareContentText, UMImage shareImage, String shareContentUrl) {
        // Type strings are matched exactly and case-sensitively; an unrecognised type does
        // nothing.
        if (shareContentType.equals("weChat")) {
            UMWeb web = new UMWeb(shareContentUrl);
            web.setTitle(shareTitle);//标题
            web.setDescription(shareContentText);//描述
            web.setThumb(shareImage);//图片
            new ShareAction(MainActivity.this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else if (shareContentType.equals("circle")) {
            // Moments uses the content text as the card title and sets no description, unlike the
            // WeChat, QQ and Qzone cards.
            UMWeb web = new UMWeb(shareContentUrl);
            web.setTitle(shareContentText);//标题
            web.setThumb(shareImage);  //缩略图
            new ShareAction(MainActivity.this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else if (shareContentType.equals("qq")) {
            UMWeb web = new UMWeb(shareContentUrl);
            web.setTitle(shareTitle);//标题
            web.setDescription(shareContentText);//描述
            web.setThumb(shareImage);  //缩略图
            new ShareAction(MainActivity.this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else if (shareContentType.equals("weiBo")) {
            // Weibo gets plain text with the URL appended directly after the content, with no
            // separator, plus the image as media instead of a web card.
            new ShareAction(MainActivity.this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(umShareListener)
                    .withText(shareContentText + shareContentUrl)
                    .withMedia(shareImage)
                    .share();
        } else if (shareContentType.equals("qqSpace")) {
            UMWeb web = new UMWeb(shareContentUrl);
            web.setTitle(shareTitle);//标题
            web.setDescription(shareContentText);//描述
            web.setThumb(shareImage);  //缩略图
            new ShareAction(MainActivity.this)
                    .setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        } else if (shareContentType.equals("link")) {
            // Copies only the URL, under the clip label "Label".
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            //创建一个新的文本clip对象
            ClipData clip = ClipData.newPlainText("Label", shareContentUrl);
            //把clip对象放在剪贴板中
            clipboard.setPrimaryClip(clip);
            ToastsUtils.centerToast(MainActivity.this, "复制完成");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK, which needs it to finish share flows that
        // return from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void startTimer(){
        // 110000 ms is 110 seconds. The task posts to mHandler, so the prefetch runs on the thread
        // that created the handler, which is the one that built the activity.
        task = new MyTimeTask(110000, new TimerTask() {
            @Override
            public void run() {
                //110s后执行，发送timer命令
                mHandler.sendEmptyMessage(0);
            }
        });
        task.start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; any other what value is ignored.
            switch (msg.what) {
                case 0:
                    LoginUtil.prefetchMobileNumber(MainActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null on pads, where startTimer never runs.
        if (task != null){
            task.stop();
        }
        // Tells Umeng analytics the process is ending, so it can save its pending data.
        MobclickAgent.onKillProcess(this);
    }

}
