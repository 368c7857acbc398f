/*
 * Edits one account binding after identity verification; intent_type picks it: 1 phone, 2 email,
 * any other value password. Phone and email changes need a code. Tapping get-code starts a
 * 60-second countdown and asks the presenter for an SMS or email code, and a successful reply
 * stores a verified token that is sent with the confirm request. A password change only checks
 * that the two entries match. A successful change shows a toast, posts RefreshBindInfoEvent so the
 * security screen reloads, and finishes. The area code starts at 86 and can come from the bean's
 * telExt or from SelectAreaCodeActivity.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.enter.activity.SelectAreaCodeActivity;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.entity.RefreshBindInfoEvent;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 修改绑定信息(身份验证之后)：1手机 2邮箱 3密码
 */
public class ChangeBindInfoActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_tel)
    LinearLayout llTel;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.rl_verify_code)
    RelativeLayout rlVerifyCode;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private IContract.IPresenter iPresenter;
    private int type;
    /**
     * Kept at 86 when the bean is missing or its telExt is null or "0"; it is sent with both the
     * phone code request and the phone change.
     */
    private String mAreaCode = "86";
    /**
     * Null until a code request succeeds. Confirm sends whatever is held at that moment, and a
     * later successful code request overwrites it.
     */
    private String mVerifiedToken;
    private CountDownTimer countDownTimer;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_change_bind_info;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        // Defaults to 1 (phone) when the extra is missing.
        type = getIntent().getIntExtra("intent_type", 1);
        AuthenticationBean authenticationBean = (AuthenticationBean) getIntent().getSerializableExtra("intent_authentication_bean");
        // "0" is treated as having no area code, the same as null.
        if (authenticationBean != null && authenticationBean.getTelExt() != null && !authenticationBean.getTelExt().equals("0")) {
            mAreaCode = authenticationBean.getTelExt();
        }
        tvAreaCode.setText("+" + mAreaCode);
        // Any type other than 1 or 2 gets the password title, matching the else branch in
        // onViewClicked.
        tvTopTitle.setText(type == 1 ? "修改手机号" : type == 2 ? "修改邮箱" : "修改密码");
        llTel.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        llEmail.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        // The code row is hidden only for a password change, which needs no code.
        rlVerifyCode.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        llPassword.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        // Runs 60000 ms with a tick every 1000 ms. The label uses integer seconds, so 42500 ms
        // left shows "42秒重发". The button is disabled again on every tick.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(millisUntilFinished / 1000 + "秒重发");
                btnGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends the button is enabled again with a retry label.
                btnGetCode.setText("重新获取");
                btnGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_area_code, R.id.btn_get_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // The token and code are read on every click, even for buttons that do not use them.
        String token = LoginUtil.getToken(this);
        String code = etVerificationCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_area_code:
                startActivityForResult(new Intent(this, SelectAreaCodeActivity.class), 1);
                break;
            case R.id.btn_get_code:
                // The countdown starts before the request and without checking the input. A failed
                // reply stops it in verifyCodeResult.
                countDownTimer.start();
                if (type == 1) {
                    iPresenter.getTelVerifyCode(token, "sms_bind", etTel.getText().toString().trim(), mAreaCode);
                } else {
                    iPresenter.getEmailVerifyCode(token, "email_bind", etEmail.getText().toString().trim());
                }
                break;
            case R.id.tv_confirm:
                // Only confirm has the fast-click guard, so a quick double tap sends just one
                // change request.
                if (NoFastClickUtils.isFastClick()) return;
                if (type == 1) {
                    iPresenter.alertTelBindInfo(token, "mobile", etTel.getText().toString().trim(), code, "sms_bind", mVerifiedToken, mAreaCode);
                } else if (type == 2) {
                    iPresenter.alertEmailBindInfo(token, "email", etEmail.getText().toString().trim(), code, "email_bind", mVerifiedToken);
                } else {
                    String password = etPassword.getText().toString().trim();
                    // Both entries are trimmed before comparing. A mismatch shows a toast and
                    // sends nothing.
                    if (!password.equals(etPasswordAgain.getText().toString().trim())) {
                        ToastsUtils.centerToast(this, "两次输入的密码不一致");
                        return;
                    }
                    // The password path sends no code and no verified token.
                    iPresenter.alertPasswordBindInfo(token, "password", password);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the area picker is read, and the new code is taken from
        // "intent_area_code". Any other result leaves the current area code as it is.
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    /**
     * Shared by the phone and email code replies, which differ only in the unused mobile or email
     * argument.
     */
    private void verifyCodeResult(int code, String msg, String verified_token) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mVerifiedToken = verified_token;
        } else {
            // Stopping the countdown and resetting the label lets the user ask for a new code at
            // once instead of waiting out the 60 seconds.
            countDownTimer.cancel();
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(true);
            ToastsUtils.centerToast(this, msg);
        }
    }

    private void alertResult(int code, String msg) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "修改成功");
            // AccountSecurityActivity subscribes to this event and reloads its bind status when it
            // receives it.
            EventBus.getDefault().post(new RefreshBindInfoEvent("刷新绑定信息"));
            finish();
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getTelVerifyCode(int code, String msg, String verified_mobile, String verified_token) {
        verifyCodeResult(code, msg, verified_token);
    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String verified_email, String verified_token) {
        verifyCodeResult(code, msg, verified_token);
    }

    @Override
    public void alertTelBindInfo(int code, String msg) {
        alertResult(code, msg);
    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {
        alertResult(code, msg);
    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {
        alertResult(code, msg);
    }

    @Override
    public void getError(String msg) {
        ToastsUtils.centerToast(this, "网络错误");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further tick from writing to the button after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void goTelAuthentication(int code, String msg) {}

    @Override
    public void goEmailAuthentication(int code, String msg) {}

    @Override
    public void goPasswordAuthentication(int code, String msg) {}

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authentication) {}

    @Override
    public void alertUserInfo(int code, String msg) {}

    @Override
    public void alertAvatar(int code, String msg, String avatar) {}

    @Override
    public void buyLessons(int code, String msg) {}

    @Override
    public void getBuyLessons(int code, String msg, List<MyBuyLessonBean.DataBean.CoursesBean> courses, int total) {}

    @Override
    public void discountConversion(int code, String msg) {}

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> coupons) {}

    @Override
    public void aliPayOrder(int code, String msg, String alipay_order) {}

    @Override
    public void cancelAccount(int code, String msg, String apply_code) {}

    @Override
    public void cancelAccountVerify(int code, String msg, String is_bind, String is_student) {}

    @Override
    public void myCollect(int code, String msg, List<MyCollectBean.DataBean.CoursesBean> courseBeanList, int total) {}

    @Override
    public void cancelOrder(int code, String msg) {}

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.OrdersBean> orders, int total) {}

    @Override
    public void getDownloadUr(int code, String msg, String result) {}
}
