/*
 * Builds the look of the one-tap phone login screen shown by the QuickLogin SDK and returns it as
 * a UnifyUiConfig. The static factory inflates a custom "other way to log in" block, places it
 * under the SDK's login button, then chains builder setters for the status bar, navigation bar,
 * slogan, privacy row and protocol page. The QuickLogin instance passed in is captured by the
 * block's click listener, which uses it to close the SDK screen.
 */
package com.ixtetia.comfuture.quicklogin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.utils.LoginUiHelper;

public class QuickLoginUiConfig {

    public static UnifyUiConfig getUiConfig(Context context, final QuickLogin quickLogin) {
        // 自定义控件
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so the root's XML layout attributes are
        // dropped; that is why explicit layout params are built and set below.
        RelativeLayout layout_other = (RelativeLayout) inflater.inflate(R.layout.include_other_way_login, null);
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The block is placed under the view with id oauth_login. This rule only takes effect if
        // that view is a sibling inside the RelativeLayout that the SDK adds this block to.
        otherParams.addRule(RelativeLayout.BELOW, R.id.oauth_login);
        // The gap is given as 20 dp and converted to pixels so it looks the same across screen
        // densities. For example, at density 3.0 it is about 60 px.
        otherParams.topMargin = Utils.dip2px(context, 20);
        layout_other.setLayoutParams(otherParams);
        TextView tv_other_way = layout_other.findViewById(R.id.tv_other_way);
        // The privacy checkbox starts unchecked, so the user must tick it before the one-tap login
        // goes ahead. The custom block is registered under the id rl_way.
        return new UnifyUiConfig.Builder()
                // 状态栏
                .setStatusBarColor(Color.parseColor("#FFFFFF"))
                .setStatusBarDarkColor(true)// 状态栏文字是否为暗色
                // 导航栏
                .setHideNavigation(false)
                .setNavigationIcon("backIcon")// 返回图标名称
                .setNavigationIconDrawable(context.getResources().getDrawable(R.mipmap.icon_cancel))
                .setNavigationTitle(" ")
                //设置导航栏返回按钮的宽、高
                .setNavigationBackIconWidth(14)
                .setNavigationBackIconHeight(14)
                // 标语
                .setSloganColor(Color.parseColor("#969AA2"))
                .setSloganSize(14)
                // 隐私栏
                .setPrivacyTextStart("我已阅读并同意")// 隐私栏前面文字
                .setProtocolText("《用户服务协议》")// 用户服务协议名称
                .setProtocolLink("https://www.company.example/page/12")//协议地址
                .setProtocol2Text("《隐私政策》")
                .setProtocol2Link("https://www.company.example/page/13")
                .setPrivacyTextEnd("并使用本机号码登录")// 隐私栏后面部分的文字定义
                .setPrivacyTextColor(Color.parseColor("#999999"))// 隐私栏文字的颜色
                .setPrivacyProtocolColor(Color.parseColor("#333333"))//隐私栏协议部分的文字颜色
                .setPrivacyState(false)// 设置复选框勾选状态
                .setCheckedImageDrawable(context.getResources().getDrawable(R.mipmap.icon_agree))// 隐私栏所选框选中图片
                .setUnCheckedImageDrawable(context.getResources().getDrawable(R.mipmap.icon_no_agree))//隐私栏所选框未勾选图片
                .setCheckBoxGravity(Gravity.TOP)//勾选框位置为顶部
                .setProtocolPageNavTitle("易盾一键登录SDK服务条款")
                .setProtocolPageNavBackIconDrawable(context.getResources().getDrawable(R.mipmap.icon_turn))
                .setProtocolPageNavColor(Color.parseColor("#FFFFFF"))
                .setProtocolPageNavBackIconWidth(42)
                .setProtocolPageNavBackIconHeight(18)
                // 隐私栏复选框宽高
                .setPrivacyCheckBoxWidth(16)
                .setPrivacyCheckBoxHeight(16)
                .addCustomView(layout_other, "rl_way", 0, new LoginUiHelper.CustomViewListener() {
                    @Override
                    public void onClick(Context context, View view) {
                        // The ordinary login screen is started before the SDK activity is quit, so
                        // the quick-login page is closed rather than left beneath it.
                        LoginUtil.goLogin(context);
                        quickLogin.quitActivity();
                    }
                }).build(context);
    }
}
