/*
 * Shows one web page: initView reads the address from the launching intent's "intent_href" extra,
 * and initData loads it into the WebView with JavaScript, zoom controls and overview-fit layout
 * turned on. initData reads href, so it has to run after initView has stored it. Tapping the back
 * image closes the screen.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;

public class BannerDetailActivity extends BaseActivity {
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.wv_WebView)
    WebView wvWebView;

    /**
     * Page address taken from the intent; it is null when the extra was not supplied.
     */
    private String href;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        href = intent.getStringExtra("intent_href");
    }

    @Override
    protected void initData() {
        wvWebView.loadUrl(href);
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setSupportZoom(true);
        wvWebView.getSettings().setBuiltInZoomControls(true);
        wvWebView.getSettings().setUseWideViewPort(true);
        wvWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvWebView.getSettings().setLoadWithOverviewMode(true);
    }

    /**
     * Bound to the back image by the generated binding; finishing returns to the previous screen.
     */
    @OnClick(R.id.iv_turn)
    public void onViewClicked() {
        finish();
    }
}
