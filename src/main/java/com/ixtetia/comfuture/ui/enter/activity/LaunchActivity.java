/*
 * Decides the first screen after launch. initView reads the installed version name. initData asks
 * LoginUtil whether this version's privacy policy still needs accepting, and either shows a
 * non-cancelable agreement dialog or goes straight to showGuide. Agreeing records the flag for
 * this version and continues, while refusing finishes the activity. showGuide shows the guide
 * pager or opens MainActivity, and the last guide page's enter button clears the guide flag before
 * opening MainActivity.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.enter.adapter.LeadAdapter;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.PageFragmentUtil;
import com.ixtetia.comfuture.view.PrivatePolicyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：当前版本首次启动弹出隐私政策，首次安装显示引导页，之后进入首页 MainActivity
 */
public class LaunchActivity extends BaseActivity {

    /**
     * Guide images in display order; only the last one gets the enter button.
     */
    private static final int[] GUIDE_PAGES = {R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};
    private String versionName;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
        try {
            // If the lookup fails, versionName stays null and is still passed to LoginUtil in
            // initData.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // A false result means this version's policy was already accepted, so no dialog is shown.
        if (!LoginUtil.getIsFirstPrivatePolicy(this, versionName)) {
            showGuide();
            return;
        }
        SpannableStringBuilder content = new SpannableStringBuilder("欢迎使用！在使用前请阅读并同意");
        appendProtocol(content, "服务协议");
        content.append("和");
        appendProtocol(content, "隐私政策");
        content.append("，我们将严格保护您的个人信息。");
        new PrivatePolicyDialog(this).builder()
                .setCancelable(false)
                .setTitle("服务协议和隐私政策")
                .setContent(content)
                .setPositiveButton("同意", v -> {
                    LoginUtil.setIsFirstPrivatePolicy(this, false, versionName);
                    showGuide();
                })
                .setNegativeButton("不同意", v -> finish())
                .show();
    }

    //协议名称可点击，打开对应的协议页面
    private void appendProtocol(SpannableStringBuilder content, String title) {
        // The span covers from the length before appending to the length after, brackets included;
        // for example, after the 15-character lead text, 《服务协议》 spans 15 to 21.
        int start = content.length();
        content.append("《").append(title).append("》");
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LaunchActivity.this, ProtocolActivity.class);
                // Passes the bare title without brackets, so ProtocolActivity receives the plain
                // agreement name.
                intent.putExtra("intent_protocol_title", title);
                startActivity(intent);
            }
        }, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void showGuide() {
        if (!LoginUtil.getIsGuide(this)) {
            goMain();
            return;
        }
        List<PageFragmentUtil> pages = new ArrayList<>();
        for (int page : GUIDE_PAGES) {
            pages.add(PageFragmentUtil.newInstance(page));
        }
        // Only the last page gets the enter listener, so leaving the guide works only from the
        // final page.
        pages.get(pages.size() - 1).setEnterListener(v -> {
            LoginUtil.setIsGuide(this, false);
            goMain();
        });
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new LeadAdapter(getSupportFragmentManager(), pages));
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the launch screen, so pressing back in MainActivity does not return
        // here.
        finish();
    }
}
