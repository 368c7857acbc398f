/*
 * Shows the application code passed in the "intent_apply_code" extra and copies it to the
 * clipboard when it is tapped. It returns result 1 to its caller whenever it closes through the
 * back link, the back arrow or system back.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;

public class AccountCancelResultActivity extends BaseActivity {

    @BindView(R.id.tv_apply_id)
    TextView tvApplyId;
    private Intent intent;
    private String applyCode;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel_result;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        applyCode = intent.getStringExtra("intent_apply_code");
        tvApplyId.setText(applyCode);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_turn, R.id.iv_turn, R.id.tv_apply_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_turn:
            case R.id.iv_turn:
                // Result 1 is what the earlier cancellation screens check for before they close
                // themselves.
                setResult(1, intent);
                finish();
                break;
            case R.id.tv_apply_id:
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is null; only the code text is copied, as plain text.
                ClipData mClipData = ClipData.newPlainText(null, applyCode);
                mClipboardManager.setPrimaryClip(mClipData);
                ToastsUtils.centerToast(this, "已复制");
                break;
            default:
                break;
        }
    }


    /**
     * Overridden so that system back reports result 1 like the on-screen back controls, instead of
     * the default canceled result.
     */
    @Override
    public void onBackPressed() {
        setResult(1, intent);
        finish();
    }

}
