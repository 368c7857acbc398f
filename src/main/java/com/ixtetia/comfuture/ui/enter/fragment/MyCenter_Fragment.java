/*
 * Shows the personal-center screen. The avatar, nickname and sign line are filled from values
 * LoginUtil holds: on the first data load, on every resume, and when an EventBus RefreshEvent
 * carries the center-refresh message. Clicks from eight bound rows go to onViewClicked, which logs
 * Umeng events, gates most entries behind isLogin (debounce plus login check) and opens the
 * matching activity. Orders and collections are started for a result, and onActivityResult answers
 * a result of 1 by switching MainActivity to fragment index 0. The invite row builds fixed share
 * content and opens a ShareDialog whose buttons hand it to MainActivity.thirdShare.
 */
package com.ixtetia.comfuture.ui.enter.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.activity.MainActivity;
import com.ixtetia.comfuture.ui.mine.activity.AlertUserInfoActivity;
import com.ixtetia.comfuture.ui.mine.activity.CacheActivity;
import com.ixtetia.comfuture.ui.mine.activity.CareUsActivity;
import com.ixtetia.comfuture.ui.mine.activity.DiscountActivity;
import com.ixtetia.comfuture.ui.mine.activity.MyCollectActivity;
import com.ixtetia.comfuture.ui.mine.activity.MyOrderActivity;
import com.ixtetia.comfuture.ui.mine.activity.SetActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.IsHavaPackage;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.ShareDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心Fragment
 */
public class MyCenter_Fragment extends BaseFragment {

    /**
     * The four view fields are assigned by MyCenter_Fragment_ViewBinding and set back to null by
     * its unbind, so they are usable only while the binding is live.
     */
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll_head)
    RelativeLayout llHead;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_center;
    }

    /**
     * Runs on the main thread because initUserInfo writes to views. A RefreshEvent with any other
     * message is ignored, and a null message would throw from equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.getMessage().equals("刷新个人中心")) {
            initUserInfo();
        }
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView call harmless; onDestroy is the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // Fills the header once the view is ready; onResume repeats this later.
        initUserInfo();
    }

    /**
     * A single handler serves all eight ids. Each id listed here must also be wired in
     * MyCenter_Fragment_ViewBinding, which is what actually delivers the clicks.
     */
    @OnClick({R.id.ll_head, R.id.ll_my_order, R.id.ll_mine_cache, R.id.ll_mine_care, R.id.ll_mine_setting, R.id.ll_mine_share, R.id.ll_my_discount, R.id.ll_my_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // isLogin returns 0 both for a too-fast tap and after it has sent the user to login,
            // so in either case the profile editor is not opened.
            case R.id.ll_head:
                //个人信息修改
                if (isLogin() != 1) return;
                startActivity(new Intent(getActivity(), AlertUserInfoActivity.class));
                break;
            case R.id.ll_my_order:
                //我的订单
                MobclickAgent.onEvent(getContext(), "gerenzhongxin_wodedingdan_onclick");
                MobclickAgent.onEvent(getActivity(), "wodedingdan_enter");
                if (isLogin() != 1) return;
                Intent orderIntent = new Intent(getActivity(), MyOrderActivity.class);
                // Request code 3; if MyOrderActivity finishes with result 1, onActivityResult
                // switches MainActivity to fragment index 0.
                startActivityForResult(orderIntent, 3);
                break;
            case R.id.ll_mine_cache:
                MobclickAgent.onEvent(getActivity(), "gerenzhongxin_lixianhuancun_onclick");
                MobclickAgent.onEvent(getActivity(), "lixianhuancun_enter");
                //离线缓存
                if (isLogin() != 1) return;
                startActivity(new Intent(getActivity(), CacheActivity.class));
                break;
            case R.id.ll_mine_care:
                //关注我们
                if (NoFastClickUtils.isFastClick()) return;
                startActivity(new Intent(getActivity(), CareUsActivity.class));
                break;
            case R.id.ll_mine_setting:
                //设置
                MobclickAgent.onEvent(getContext(), "gerenzhongxin_shezhi_onclick");
                // The click event is logged before the debounce check, so rapid repeat taps are
                // still counted.
                if (NoFastClickUtils.isFastClick()) return;
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_mine_share:
                //邀请好友
                shareThird();
                break;
            case R.id.ll_my_discount:
                //我的优惠券
                if (isLogin() != 1) return;
                Intent intent = new Intent(getActivity(), DiscountActivity.class);
                intent.putExtra("intent_statusCode", 1);
                startActivity(intent);
                break;
            case R.id.ll_my_collect:
                //我的收藏
                MobclickAgent.onEvent(getActivity(),"gerenzhongxin_wodekecheng_onclick");
                if (isLogin() != 1) return;
                Intent collectIntent = new Intent(getActivity(), MyCollectActivity.class);
                startActivityForResult(collectIntent, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                switch (requestCode) {
                    case 1:
                        initUserInfo();
                        break;
                    case 2:
                        ((MainActivity) getActivity()).toDownLoadingFragment(0);
                        break;
                    case 3:
                        ((MainActivity) getActivity()).toDownLoadingFragment(0);
                        break;
                }
                break;
        }
    }

    /**
     * 检测登录
     * @return 1登录了，0没登录或点击过快
     */
    private int isLogin(){
        // The debounce is checked first, so a rapid second tap neither opens the login screen nor
        // the target.
        if (NoFastClickUtils.isFastClick()) return 0;
        if (!LoginUtil.isLogin(getActivity())) {
            // Not logged in: login is launched from this fragment, and 0 tells the caller to stop.
            LoginUtil.goFragmentLogin(this);
            return 0;
        }
        return 1;
    }

    private void initUserInfo() {
        // Logged in: the stored head image is loaded with Glide, circle-cropped. The default
        // avatar serves as placeholder while loading, as fallback for a null source and as the
        // image on error.
        if (LoginUtil.isLogin(getActivity())) {
            Glide.with(this).load(LoginUtil.getHead(getActivity()))
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar)
                            .fallback(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar)
                            .transform(new CircleCrop())).into(ivHead);
            // If the stored school is empty, a fixed placeholder text is shown; otherwise the
            // school text becomes the sign line.
            if (LoginUtil.getSchool(getActivity()).equals("")) {
                tvSign.setText("暂未设置！");
            } else {
                tvSign.setText(LoginUtil.getSchool(getActivity()));
            }
            tvNickname.setText(LoginUtil.getNickName(getActivity()));
        } else {
            // Logged out: fixed prompt texts replace the nickname and sign, and the circle-cropped
            // default avatar is shown.
            tvNickname.setText("点击登录");
            tvSign.setText("登录可解锁更多福利");
            Glide.with(getContext()).load(R.mipmap.icon_default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        }
    }

    //加载用户信息
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up login or profile changes made in other activities,
        // such as the profile editor or the login screen.
        initUserInfo();
    }

    //第三方分享
    private void shareThird() {
        // Title, description, logo image and target link are fixed values. They are passed
        // unchanged to showShareDialog, which passes them on to MainActivity.thirdShare.
        String content = "专注于大英赛、四六级、考研、雅思托福的在线学习备考平台。";
        String title = "邀请你下载“星河学堂”APP，领取更多福利！";
        //创建一个图片
        UMImage image = new UMImage(getActivity(), R.mipmap.logo);
        //拿到我们需要分享的链接
        String contentUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.ixtetia.comfuture";
        showShareDialog(title, content, image, contentUrl);
    }

    /**
     * Each dialog button logs its own Umeng event and checks that the needed client app is
     * installed, using IsHavaPackage. It then calls MainActivity.thirdShare with a platform key
     * string and the same content; if the app is missing, a toast is shown instead. The copy-link
     * button skips the install check.
     */
    private void showShareDialog(final String mTitle, final String mContent, final UMImage image, final String mContentUrl) {
        new ShareDialog(getActivity()).builder()
                .setWeChatShare(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_fenxiang_weixin_onclick");
                        if (IsHavaPackage.isWeixinInstalled(getActivity())) {
                            ((MainActivity) getActivity()).thirdShare("weChat", mTitle, mContent, image, mContentUrl);
                        } else {
                            Toast.makeText(getActivity(), "没有安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setFriendCircleShare(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_fenxiang_pengyouquan_onclick");
                        if (IsHavaPackage.isWeixinInstalled(getActivity())) {
                            ((MainActivity) getActivity()).thirdShare("circle", mTitle, mContent, image, mContentUrl);
                        } else {
                            Toast.makeText(getActivity(), "没有安装微信", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setQQShare(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_fenxiang_qq_onclick");
                        if (IsHavaPackage.isQQClientInstalled(getActivity())) {
                            ((MainActivity) getActivity()).thirdShare("qq", mTitle, mContent, image, mContentUrl);
                        } else {
                            ToastsUtils.centerToast(getActivity(), "请安装QQ后进行分享");
                        }
                    }
                }).setWeiBoShare(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_fenxiang_xinlangweibo_onclick");
                if (IsHavaPackage.isWeiboInstalled(getActivity())) {
                    ((MainActivity) getActivity()).thirdShare("weiBo", mTitle, mContent, image, mContentUrl);
                } else {
                    Toast.makeText(getActivity(), "没有安装微博", Toast.LENGTH_SHORT).show();
                }
            }
        }).setQQSpaceShare(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_fenxiang_qqkongjian_onclick");
                if (IsHavaPackage.isQQClientInstalled(getActivity())) {
                    ((MainActivity) getActivity()).thirdShare("qqSpace", mTitle, mContent, image, mContentUrl);
                } else {
                    ToastsUtils.centerToast(getActivity(), "请安装QQ后进行分享");
                }
            }
        }).setCopyLink(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "kechengxiangqingye_fenxiang_fuzhilianjie_onclick");
                ((MainActivity) getActivity()).thirdShare("link", mTitle, mContent, image, mContentUrl);
            }
        })
                .setCancelable(true).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
