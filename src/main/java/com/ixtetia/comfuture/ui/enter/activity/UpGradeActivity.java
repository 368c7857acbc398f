/*
 * Shows a web page inside a WebView under a fixed title bar, and the back image closes the screen.
 * The address comes from the launching Intent's "intent_upgrade" extra and is read in initView.
 * initData then loads that address and sets up the WebView, so it depends on initView having run
 * first.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;

/**
 ****************************************************************************************************
 * @Function  引导升级页
 ****************************************************************************************************
 */
public class UpGradeActivity extends BaseActivity {

    //返回按钮
    @BindView(R.id.iv_top_turn)
    ImageView ivTopTurn;
    //webView容器
    @BindView(R.id.wb_webView)
    WebView wvWebView;
    //顶部标题
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * The page address is passed unchanged to loadUrl and is null if the caller did not supply the
     * extra.
     */
    private String url;


    //获取当前布局的layout文件,交给BaseActivity统一设置布局
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_up_grade;

    }

    //初始化View,主要是控件的实例化
    @Override
    protected void initView() {
        Intent intent = getIntent();
        // getStringExtra returns null when the Intent has no "intent_upgrade" entry.
        url = intent.getStringExtra("intent_upgrade");
    }

    //初始化数据，主要是数据的加载
    @Override
    protected void initData() {

        tvTopTitle.setText("英伽学院");

        wvWebView.loadUrl(url);

        //支持JS
        wvWebView.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        wvWebView.getSettings().setSupportZoom(true);
        //使用内置缩放控件
        wvWebView.getSettings().setBuiltInZoomControls(true);
        //调整图片至适合webView的大小
        wvWebView.getSettings().setUseWideViewPort(true);
        //单列布局
        wvWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放至屏幕的大小
        wvWebView.getSettings().setLoadWithOverviewMode(true);

    }

    //返回事件
    @OnClick(R.id.iv_top_turn)
    public void onViewClicked() {
        // Finishing returns the user to whichever screen started this one.
        finish();
    }
}
