/*
 * Shows one of four protocol pages in a WebView, choosing the page from the title passed in the
 * "intent_protocol_title" extra and showing that title in the header. Links tapped inside the page
 * are loaded in the same WebView, and the header text is reset to match the new page's path. The
 * back icon closes the screen.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;

public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.wv_WebView)
    WebView wvWebView;

    private String protocolTitle;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        protocolTitle = intent.getStringExtra("intent_protocol_title");
        tvTitle.setText(protocolTitle);
        //跳转到Web URL
        try {
            // A title other than these four loads no page, leaving the WebView blank.
            if (protocolTitle.equals("支付协议")){
                wvWebView.loadUrl("https://www.learning-portal.example/page/11");
            }else if (protocolTitle.equals("隐私政策")){
                wvWebView.loadUrl("https://www.learning-portal.example/page/13");
            }else if (protocolTitle.equals("服务协议")){
                wvWebView.loadUrl("https://www.learning-portal.example/page/12");
            }else if (protocolTitle.equals("敏感权限说明")){
                wvWebView.loadUrl("https://www.learning-portal.example/page/10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setSupportZoom(true);  //支持缩放
        wvWebView.getSettings().setBuiltInZoomControls(true);  //设置出现缩放工具
        wvWebView.getSettings().setUseWideViewPort(true);
        wvWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvWebView.getSettings().setLoadWithOverviewMode(true);

        // Registered after the first load, so it affects only navigation started from inside the
        // page.
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogcatUtil.d("被拦截的url",url);
                // An empty URL returns false, leaving the load to the WebView.
                if (TextUtils.isEmpty(url)){
                    return false;
                }
                wvWebView.loadUrl(url);
                //根据页面地址设置标题
                if (url.contains(".learning-portal.example/page/13")){
                    tvTitle.setText("隐私政策");
                }else if (url.contains(".learning-portal.example/page/10")){
                    tvTitle.setText("敏感权限说明");
                }else if (url.contains(".learning-portal.example/page/11")){
                    tvTitle.setText("支付协议");
                }else if (url.contains(".learning-portal.example/page/12")){
                    tvTitle.setText("服务协议");
                }else {
                    // Any page outside the four known paths clears the header instead of keeping
                    // the previous title.
                    tvTitle.setText("");
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_top_turn)
    public void onViewClicked() {
        // The back icon finishes this activity, returning to the screen that opened it.
        finish();
    }

}
