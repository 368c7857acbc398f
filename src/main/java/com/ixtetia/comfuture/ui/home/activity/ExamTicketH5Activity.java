/*
 * Opens a web page behind a token login: initView passes the "intent_examTicketUrl" extra through
 * TimeStampUtils.getThirdLocation and builds pcUrl from a login-with-token address, the token from
 * LoginUtil and a goto path ending in isApp=1, and initData loads pcUrl. After each load the page
 * title fills the header and the loading overlay is hidden. Course links (containing "/course/"
 * but not "/task/") close the screen without posting any event. Back walks WebView history first,
 * and the back image hides the keyboard and finishes after 300 ms.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.HideInputUtil;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;

public class ExamTicketH5Activity extends BaseActivity{

    @BindView(R.id.ww_WebView)
    WebView wwWebView;
    @BindView(R.id.iv_top_turn)
    ImageView ivTopTurn;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    /**
     * Full address that initData loads. Example: if the trimmed path is exam/ticket, the URL ends
     * in &goto=/exam/ticket?isApp=1, with the token placed earlier in the query.
     */
    String pcUrl;

    private Intent intentH5Preview;
    private String intentUrl;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_exam_ticket_h5;
    }

    @Override
    protected void initView() {
        intentH5Preview = getIntent();
        intentUrl=intentH5Preview.getStringExtra("intent_examTicketUrl");
        // Only the value returned by getThirdLocation is used afterwards, both in pcUrl and in the
        // log line.
        intentUrl= TimeStampUtils.getThirdLocation(intentUrl);
        pcUrl="http://www.college.example/mapi_v2/User/loginWithToken?token="+ LoginUtil.getToken(this)+"&goto="+"/"+intentUrl+"?isApp=1";
        LogcatUtil.d("h5页面地址-准考证", intentUrl);
    }

    @Override
    protected void initData() {
        wwWebView.loadUrl(pcUrl);
        wwWebView.getSettings().setJavaScriptEnabled(true);
        wwWebView.getSettings().setSupportZoom(true);
        wwWebView.getSettings().setBuiltInZoomControls(true);
        wwWebView.getSettings().setUseWideViewPort(true);
        wwWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wwWebView.getSettings().setLoadWithOverviewMode(true);

        wwWebView.getSettings().setDomStorageEnabled(true); // 开启DOM Storage功能：解决部分网页不能打开
        wwWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        wwWebView.getSettings().setAllowContentAccess(true); // u要使用content uri必须开启；默认即是开启
        // 要使用file uri必须开启，默认即是开启
        wwWebView.getSettings().setAllowFileAccess(true); // 要使用file uri必须开启，默认即是开启
        wwWebView.getSettings().setAllowFileAccessFromFileURLs(true); // 部分4.1以下版本要使用file-to-file和file-to-content必须开启；4.1以后为false给js加了同源策略
        wwWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        wwWebView.setWebViewClient(new WebViewClient() {//检查跳转课程或头部问题
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {//监听开始加载页面事件
                String url = request.getUrl().toString();
                Log.d("被拦截的url", url);
                // A link to .../course/12 closes the screen, but .../course/12/task/5 does not.
                if (url.contains("/course/")&&!url.contains("/task/")) {//点击进入课程详情
                    finish();//关闭当前页面
                }
                // The default implementation returns false, so the WebView still loads the link
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {//监听完成加载页面事件
                super.onPageFinished(view, url);
                // An empty title leaves the header unchanged.
                if (!view.getTitle().isEmpty()) {//页面有标题
                    tvTopTitle.setText(view.getTitle());
                }
                llLoadingView.setVisibility(View.GONE);
            }
        });
    }

    //点击返回，上一页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true on the key-down half stops the default Back from closing the screen while
        // web history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (wwWebView.canGoBack()) {
                wwWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_top_turn)
    public void onViewClicked(View view) {
        // Only the back image is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_top_turn:
                HideInputUtil.hideSoftInput(view);
                // finish is delayed 300 ms so the keyboard has time to close before the screen
                // goes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 300);
                break;
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Teardown detaches the clients, blanks the page, clears history and destroys the WebView;
        // the null check and the nulling keep a second call from touching it.
        if (wwWebView != null) {
            wwWebView.setWebViewClient(null);
            wwWebView.setWebChromeClient(null);
            wwWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wwWebView.clearHistory();
            wwWebView.destroy();
            wwWebView = null;
        }
    }
}
