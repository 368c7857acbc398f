/*
 * Runs the follow-us page: it sets the title, closes on the back icon, and opens a LinkUsDialog
 * when the contact row is tapped.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.view.LinkUsDialog;

/**
 * 关注我们：公众号、微博与联系客服
 */
public class CareUsActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_care_us;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("关注我们");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_top_turn, R.id.rl_link_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.rl_link_us:
                // A new dialog is built on every tap, with setCancelable(true) and null passed to
                // setErCode.
                new LinkUsDialog(this).builder().setCancelable(true).setErCode(null).show();
                break;
        }
    }
}
