/*
 * Resets an account password through an SMS verification code. Tapping the get-code button starts
 * a 60-second countdown and asks the presenter for a code for the phone number and area code. The
 * presenter calls back into getVerifyCode, which either keeps the returned verified_token or
 * cancels the countdown. The finish button validates the two password fields locally, then sends
 * phone, token, code and new password to the presenter and shows a loading dialog; resetPassword
 * or getError closes it. The area code comes back from SelectAreaCodeActivity as an activity
 * result, and timeoutStatus is shared between the countdown and the phone-field watcher.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.tool.HideInputUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.StringUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CheckEditForButton;
import com.ixtetia.comfuture.view.ClearEditView;
import com.ixtetia.comfuture.view.CommonLoadingDialog;
import com.ixtetia.comfuture.view.EditTextChangeListener;

public class ResetActivity extends BaseActivity implements IContract.IView, EditTextChangeListener, TextWatcher {
    @BindView(R.id.et_phone)
    ClearEditView etPhone;
    @BindView(R.id.et_verification_code)
    ClearEditView etVerificationCode;
    @BindView(R.id.et_password)
    ClearEditView etPassword;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * Set only when getVerifyCode reports code 0; until then it is null and is passed to
     * resetPassword as it stands.
     */
    private String verified_token;
    private MyCountDownTimer myCountDownTimer;
    /**
     * 1 while the countdown is ticking and 0 otherwise; onTextChanged reads it so that typing
     * cannot re-enable the get-code button mid-countdown.
     */
    private int timeoutStatus;
    private IContract.IPresenter iPresenter;
    private CheckEditForButton checkEditForButton;
    private CommonLoadingDialog loadingDialog;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    /**
     * Starts as "86" in initData and is replaced by the value returned from the area code picker.
     */
    private String mAreaCode;
    @BindView(R.id.et_reset_password)
    ClearEditView etResetPassword;
    String mTelString;
    String mCodeString;
    String mPwdString;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initView() {
        // The presenter is given this activity as its view, so every server result arrives through
        // the IContract.IView callbacks below.
        iPresenter = new PresenterImpl(this);

        checkEditForButton = new CheckEditForButton(tvFinish);
        // Only phone, code and password drive the finish button through allHasContent; the
        // confirmation field is not watched, so the equality check in onViewClicked is what
        // catches an empty or different confirmation.
        checkEditForButton.addEditText(etPhone, etVerificationCode, etPassword);
        checkEditForButton.setListener(this);
        // The phone field also feeds this activity's own TextWatcher, which enables or disables
        // the get-code button separately from the finish button.
        etPhone.addTextChangedListener(this);
        // The watcher fires only on later edits, so the get-code button's starting state is set
        // here from whatever the field already holds.
        if (etPhone.getText().toString().trim().length() > 0) {
            tvGetCode.setEnabled(true);
        } else {
            tvGetCode.setEnabled(false);
        }
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
    }

    @Override
    protected void initData() {
        // Counts down 60 seconds with a tick about every second; the same instance is restarted on
        // each get-code tap.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        mTelString = etPhone.getText().toString();
        mCodeString = etVerificationCode.getText().toString();
        mPwdString = etPassword.getText().toString();
        mAreaCode = "86";

    }

    @OnClick({R.id.iv_cancel, R.id.tv_finish, R.id.tv_get_code, R.id.tv_area_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_finish:
                // Repeated taps that NoFastClickUtils reports as too fast are dropped, so no
                // duplicate reset requests are sent.
                if (NoFastClickUtils.isFastClick()) return;
                // Checks run in order and stop at the first failure: at least 6 characters after
                // trimming, an exact untrimmed match with the confirmation field, then both
                // StringUtils character checks.
                if (etPassword.getText().toString().trim().length() < 6) {
                    ToastsUtils.centerToast(ResetActivity.this, "密码长度至少6位");
                } else if (!etPassword.getText().toString().equals(etResetPassword.getText().toString())) {
                    ToastsUtils.centerToast(ResetActivity.this, "两次输入的密码不一致");
                } else if (!(StringUtils.isAtoz(etPassword.getText().toString()) && StringUtils.isNOmber(etPassword.getText().toString()))) {
                    ToastsUtils.centerToast(ResetActivity.this, "密码需为数字和字母组合");
                } else {
                    // The verification code is sent untrimmed while phone and password are
                    // trimmed; the dialog shown next stays up until resetPassword or getError
                    // calls closeDialog.
                    iPresenter.resetPassword("sms", etPhone.getText().toString().trim(), verified_token, etVerificationCode.getText().toString(), etPassword.getText().toString().trim());
                    loadingDialog.show();
                }
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastsUtils.centerToast(this, "手机号为空");
                } else {
                    // The countdown starts before the request returns; if getVerifyCode reports
                    // failure, it cancels the countdown and restores the button.
                    myCountDownTimer.start();
                    iPresenter.getVerifyCode("sms_change_password", etPhone.getText().toString().trim(), mAreaCode);
                }
                break;
            case R.id.tv_area_code:
                Intent intent = new Intent(this, SelectAreaCodeActivity.class);

                // Request code 1 is matched in onActivityResult together with result code 2, which
                // SelectAreaCodeActivity sets.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) {

    }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext, String sms_code, String verified_token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid, String weixin_access_token, String weixin_unionid, String weixin_avatar, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) {

    }

    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) {

    }

    @Override
    public void allHasContent(boolean isHasContent) {
        // Receives the combined state of the three fields watched by checkEditForButton.
        if (isHasContent) {
            tvFinish.setEnabled(true);
        } else {
            tvFinish.setEnabled(false);
        }
    }

    @Override
    public void getError(String errorMessage) {
        // The dialog is closed before the toast so a failed request does not leave the screen
        // blocked.
        closeDialog();
        ToastsUtils.centerToast(ResetActivity.this, errorMessage);
    }

    @Override
    public void resetPassword(int code, String message, String userId) {
        closeDialog();
        // Code 0 is the only success value; any other code shows the server message and keeps the
        // screen open for another try.
        if (code == 0) {
            ToastsUtils.centerToast(ResetActivity.this, "修改成功");
            finish();
        } else {
            ToastsUtils.centerToast(ResetActivity.this, message);
        }
    }

    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {

    }

    /**
     * Runs on the main thread and writes the shared timeoutStatus and the get-code label, so the
     * watcher and getVerifyCode see the countdown state.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timeoutStatus = 1;
            tvGetCode.setEnabled(false);
            // The remaining milliseconds are divided down to whole seconds, for example 30500 ms
            // gives 30 in the label.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Clears timeoutStatus so onTextChanged can again toggle the button from the phone
            // field.
            timeoutStatus = 0;
            tvGetCode.setText("重新获取");
            tvGetCode.setEnabled(true);
        }
    }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) {
        // On success the token is stored for the later reset call and the countdown keeps running.
        if (code == 0) {
            ToastsUtils.centerToast(ResetActivity.this, "获取成功");
            this.verified_token = verified_token;
        } else {
            // On failure the countdown is stopped and the flag cleared so the user can request
            // again at once.
            myCountDownTimer.cancel();
            timeoutStatus = 0;
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
            ToastsUtils.centerToast(ResetActivity.this, message);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While the countdown runs, the button stays disabled whatever is typed.
        if (timeoutStatus == 1) {
            return;
        }
        // This uses the raw length, so a space-only number enables the button; the click handler
        // trims it and shows the empty-phone toast.
        if (s.length() <= 0) {
            tvGetCode.setEnabled(false);
        } else {
            tvGetCode.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked; the event is always passed on to super so normal touch
        // handling still runs.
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
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void closeDialog() {
        // The dialog is built in initView; the null check covers calls made before that.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
        // Cancelling stops onTick and onFinish from writing to the button after the activity is
        // destroyed.
        myCountDownTimer.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, a picker result of "1" sets mAreaCode to "1", which the next code request
        // uses, and shows "+1".
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String version) {

    }
}
