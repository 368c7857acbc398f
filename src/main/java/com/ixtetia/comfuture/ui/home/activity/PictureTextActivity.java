/*
 * Shows a title and an HTML body passed in the launch intent, rendering the body in an
 * HtmlTextView whose images are fetched over HTTP by HtmlHttpImageGetter; the summary block is
 * hidden when the body is empty.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.view.htmltextview.HtmlHttpImageGetter;
import com.ixtetia.comfuture.view.htmltextview.HtmlTextView;

public class PictureTextActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)TextView tvTopTitle;
    @BindView(R.id.tv_summary)HtmlTextView tvSummary;
    @BindView(R.id.ll_summary)LinearLayout llSummary;
    private String textTitle;
    private String textContent;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_picture_text;
    }

    @Override
    protected void initView() {
        Intent intent = this.getIntent();
        this.textContent = intent.getStringExtra("intent_text_content");
        this.textTitle = intent.getStringExtra("intent_text_title");
        tvTopTitle.setText(this.textTitle);
    }

    @Override
    protected void initData() {
        // Expects intent_text_content to be present; an empty string hides the whole summary
        // section.
        if (!this.textContent.equals("")) {
            this.llSummary.setVisibility(View.VISIBLE);
            // The image getter is bound to the same view so loaded images land in tvSummary.
            tvSummary.setHtml(this.textContent, new HtmlHttpImageGetter(tvSummary, null, true));
        } else {
            this.llSummary.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        this.finish();
    }
}
