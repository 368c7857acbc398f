/*
 * Runs the about screen: it sets the top title, fills the version line from the installed
 * package's info, and closes when the back icon is tapped.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("关于我们");
    }

    @Override
    protected void initData() {
        try {
            // Puts "v" in front of the package's versionName; if versionName were null, string
            // concatenation would show "vnull".
            tvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            // If the lookup fails, only the stack trace is printed and the version view keeps its
            // layout text.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_top_turn})
    public void onViewClicked(View view) {
        finish();
    }
}
