/*
 * Collects and confirms a new password, then hands it on to CompleteUserInformationActivity. A
 * CompleteUserInfoBean arrives in the intent, gets the trimmed password, and is forwarded under
 * the same extra key before this screen finishes. A password mismatch is shown inline through
 * tvDifferentPassword and the fields' selected state, and allHasContent clears that state whenever
 * CheckEditForButton reports a change.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.utils.tool.HideInputUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.StringUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CheckEditForButton;
import com.ixtetia.comfuture.view.ClearEditView;
import com.ixtetia.comfuture.view.EditTextChangeListener;

public class SetPasswordActivity extends BaseActivity implements EditTextChangeListener {
    /**
     * Read from the intent in initView, then has its password set and is passed on unchanged apart
     * from that.
     */
    private CompleteUserInfoBean completeUserInfoBean;
    @BindView(R.id.tv_different_password)
    TextView tvDifferentPassword;
    @BindView(R.id.et_password)
    ClearEditView etPassword;
    @BindView(R.id.et_reset_password)
    ClearEditView etResetPassword;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private CheckEditForButton checkEditForButton;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initView() {
        completeUserInfoBean = (CompleteUserInfoBean) getIntent().getSerializableExtra("intent_complete_user_info_bean");
        checkEditForButton = new CheckEditForButton(tvFinish);
        // Both password fields must hold content before the finish button is enabled.
        checkEditForButton.addEditText(etPassword, etResetPassword);
        checkEditForButton.setListener(this);
        // The mismatch hint starts hidden; INVISIBLE keeps its layout space, so the form does not
        // shift when it appears.
        tvDifferentPassword.setVisibility(View.INVISIBLE);
        etPassword.setSelected(false);
        etResetPassword.setSelected(false);
        tvFinish.setEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_close, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_finish:
                // Fast repeated taps are dropped so the next screen is not started twice.
                if (NoFastClickUtils.isFastClick()) return;
                // Checked in order: at least 6 characters after trimming, an exact untrimmed
                // match, then both StringUtils character checks; only the first failure is
                // reported.
                if (etPassword.getText().toString().trim().length() < 6) {
                    ToastsUtils.centerToast(SetPasswordActivity.this, "密码长度至少6位");
                } else if (!etPassword.getText().toString().equals(etResetPassword.getText().toString())) {
                    // A mismatch is shown inline instead of as a toast, and both fields are marked
                    // selected until the next report to allHasContent.
                    tvDifferentPassword.setVisibility(View.VISIBLE);
                    etPassword.setSelected(true);
                    etResetPassword.setSelected(true);
                } else if (!(StringUtils.isAtoz(etPassword.getText().toString()) && StringUtils.isNOmber(etPassword.getText().toString()))) {
                    ToastsUtils.centerToast(SetPasswordActivity.this, "密码需为数字和字母组合");
                } else {
                    // The trimmed password is stored, although the equality check above compared
                    // the untrimmed texts.
                    completeUserInfoBean.setPassword(etPassword.getText().toString().trim());
                    Intent intent = new Intent(this, CompleteUserInformationActivity.class);
                    intent.putExtra("intent_complete_user_info_bean", completeUserInfoBean);
                    startActivity(intent);
                    // This screen finishes after starting the next one, so going back from there
                    // skips it.
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, HideInputUtil decides whether to hide the keyboard for the focused
        // view; the event always continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(IBinder token) {
        // Without a window token there is nothing to hide, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void allHasContent(boolean isHasContent) {
        // Any reported change in the fields clears the mismatch display before the button state is
        // updated.
        tvDifferentPassword.setVisibility(View.INVISIBLE);
        etPassword.setSelected(false);
        etResetPassword.setSelected(false);
        if (isHasContent) {
            tvFinish.setEnabled(true);
        } else {
            tvFinish.setEnabled(false);
        }
    }
}
