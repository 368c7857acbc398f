/*
 * Shows a document in a WebView. initView binds the web view, sets the title from the intent's
 * file name and makes the back icon finish. initData enables zoom controls, hides the loading
 * overlay when a page finishes, and loads the URL from the intent. onDestroy destroys the web
 * view.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;

/**
 * 资料文件浏览：在网页视图中打开资料地址
 */
public class OfficeBrowserActivity extends BaseActivity {
    /**
     * Assigned in initView, so initData and onDestroy depend on initView having run.
     */
    private WebView wwWebView;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_question_h5;
    }

    @Override
    protected void initView() {
        wwWebView = findViewById(R.id.ww_WebView);
        ((TextView) findViewById(R.id.tv_top_title)).setText(getIntent().getStringExtra("intent_office_file_name"));
        findViewById(R.id.iv_top_turn).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        wwWebView.getSettings().setBuiltInZoomControls(true);
        wwWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the overlay on every page finish, including redirects.
                findViewById(R.id.ll_loading_view).setVisibility(View.GONE);
            }
        });
        wwWebView.loadUrl(getIntent().getStringExtra("intent_office_file_url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources once the activity is destroyed.
        wwWebView.destroy();
    }
}
