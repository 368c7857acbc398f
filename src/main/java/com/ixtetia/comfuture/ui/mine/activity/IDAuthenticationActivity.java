/*
 * Runs an identity check before the user may change bound account info, in one of three modes
 * chosen by the incoming child type: 1 requests a code for the stored mobile, 2 requests a code
 * for the stored email, and 3 asks for the current password. initView reads the AuthenticationBean
 * and both types from the intent, then judgeTelEmailPassword shows the matching section and
 * registers the single input that gates the verify button. The get-code button starts a
 * sixty-second countdown and asks the presenter for a code, keeping the verified token it returns;
 * the verify button sends the code or password plus that token. Presenter callbacks either
 * re-enable controls on failure or open ChangeBindInfoActivity and close this screen.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.HideInputUtil;
import com.ixtetia.comfuture.utils.tool.LinkServiceUtil;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CheckEditForButton;
import com.ixtetia.comfuture.view.EditTextChangeListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * Implements IContract.IView to receive presenter results, and EditTextChangeListener so
 * CheckEditForButton can switch the verify button on and off.
 */
public class IDAuthenticationActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {

    @BindView(R.id.ll_tel_verify)
    LinearLayout llTelVerify;
    @BindView(R.id.ll_email_verify)
    LinearLayout llEmailVerify;
    @BindView(R.id.rl_verify_code)
    RelativeLayout rlVerifyCode;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_go_verify)
    TextView tvGoVerify;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_id_verify)
    TextView tvIDVerify;
    @BindView(R.id.tv_link_service)
    TextView tvLinkService;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * Read from intent_child_type with default 1: 1 mobile, 2 email, 3 password; it picks both the
     * visible section and which presenter call the verify button makes.
     */
    private int childType;  //区分是手机还是邮箱,以及密码
    /**
     * Read from intent_type with default 1 and passed on unchanged to ChangeBindInfoActivity after
     * a successful check.
     */
    private int type;
    private CheckEditForButton checkEditForButton; //验证验证码是否为空，决定完成按钮是否可用
    /**
     * Area code sent with mobile code requests; first taken from the bean's tel extension, then
     * replaced by any code picked in SelectAreaCodeActivity.
     */
    private String mAreaCode;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Token from a successful mobile code request; it stays null until such a request succeeds and
     * is then sent with goTelAuthentication.
     */
    private String mTelVerifiedToken;
    /**
     * Same role as mTelVerifiedToken, for the email mode.
     */
    private String mEmailVerifiedToken;
    private IContract.IPresenter iPresenter;
    /**
     * Account data from the launching screen; supplies mobile, email and tel extension, and is
     * forwarded to ChangeBindInfoActivity.
     */
    private AuthenticationBean authenticationBean;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_id_authentication;
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("身份验证");
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);

        tvLinkService.setMovementMethod(LinkMovementMethod.getInstance());
        // An alpha of 00 makes the link's tap highlight fully transparent.
        tvLinkService.setHighlightColor(Color.parseColor("#00000000"));
        tvLinkService.setText(LinkServiceUtil.setLinkService(this));

        tvIDVerify.setText("· 修改密码前请完成身份验证");

        Intent intent = getIntent();
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        // Both types default to 1, so a launch without extras runs the mobile mode.
        type = intent.getIntExtra("intent_type", 1);
        childType = intent.getIntExtra("intent_child_type", 1);

        // 60000 ms total in 1000 ms steps, so the get-code button stays locked for about sixty
        // seconds after each press.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

        checkEditForButton = new CheckEditForButton(tvGoVerify);
        checkEditForButton.setListener(this);
        // Starts disabled; allHasContent turns it on once the watched input has text.
        tvGoVerify.setEnabled(false);

        // Must run after checkEditForButton is created, because it adds the mode's input field to
        // it.
        judgeTelEmailPassword(childType);
    }

    @OnClick({R.id.btn_get_code, R.id.iv_top_turn, R.id.tv_area_code, R.id.tv_go_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            //获取验证码
            case R.id.btn_get_code:
                // The countdown starts before the request so the button locks at once;
                // getTelVerifyCode and getEmailVerifyCode cancel it and unlock the button if the
                // server rejects the request.
                myCountDownTimer.start();
                if (childType == 1) {
                    iPresenter.getTelVerifyCode(LoginUtil.getToken(this), "sms_verify", authenticationBean.getMobile(), mAreaCode);
                } else if (childType == 2) {
                    iPresenter.getEmailVerifyCode(LoginUtil.getToken(this), "email_verify_email", authenticationBean.getEmail());
                }

                break;

            //返回
            case R.id.iv_top_turn:
                finish();
                break;

            //区号
            case R.id.tv_area_code:
                startActivityForResult(new Intent(this, SelectAreaCodeActivity.class), 1);
                break;

            //验证
            case R.id.tv_go_verify:
                // Drops a click that comes too soon after the previous one, so a double tap does
                // not send two verification requests.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }

                String code = etVerificationCode.getText().toString().trim();
                // Both fields are read in every mode; only the one that matches childType is sent.
                String password = etPassword.getText().toString().trim();

                if (childType == 1) {
                    iPresenter.goTelAuthentication(LoginUtil.getToken(this), "mobile", authenticationBean.getMobile(), code, "sms_verify", mTelVerifiedToken);
                } else if (childType == 2) {
                    iPresenter.goEmailAuthentication(LoginUtil.getToken(this), "email", authenticationBean.getEmail(), code, "email_verify_email", mEmailVerifiedToken);
                } else {
                    iPresenter.goPasswordAuthentication(LoginUtil.getToken(this), "password", password);
                }

                // Stays disabled until the result arrives; each failure callback and getError
                // enable it again, while success closes the screen.
                tvGoVerify.setEnabled(false);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, before this screen checks for its own.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only result code 2 for request 1 updates the area code; picking "44", for example, sets
        // mAreaCode to "44" and shows "+44".
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    //是否有空值(多个)
    @Override
    public void allHasContent(boolean isContent) {
        // Mirrors isContent onto the verify button, so it is usable only while the watched field
        // is not empty.
        if (isContent) {
            tvGoVerify.setEnabled(true);
        } else {
            tvGoVerify.setEnabled(false);
        }
    }

    @Override
    public void getError(String msg) {
        LogcatUtil.d("请求失败", msg);
        ToastsUtils.centerToast(this, "网络错误");
        // Verify becomes usable again so the user can retry after a failed request.
        tvGoVerify.setEnabled(true);
    }

    @Override
    public void getTelVerifyCode(int status, String msg, String verified_mobile, String verified_token) {
        // Status 0 means success and keeps the token for goTelAuthentication; any other status
        // stops the countdown, restores the button and its first label, and shows the server
        // message.
        if (status == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mTelVerifiedToken = verified_token;
        } else {
            myCountDownTimer.cancel();
            setButton(true);
            btnGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getEmailVerifyCode(int status, String msg, String verified_email, String verified_token) {
        // Same handling as getTelVerifyCode, keeping the token for goEmailAuthentication.
        if (status == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            mEmailVerifiedToken = verified_token;
        } else {
            myCountDownTimer.cancel();
            setButton(true);
            btnGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void goTelAuthentication(int status, String msg) {
        // On success the same bean and type go to ChangeBindInfoActivity, and finish removes this
        // screen so Back does not return to it.
        if (status == 0) {
            Intent intent = new Intent(IDAuthenticationActivity.this, ChangeBindInfoActivity.class);
            intent.putExtra("intent_authentication_bean", authenticationBean);
            intent.putExtra("intent_type", type);
            startActivity(intent);
            finish();
        } else {
            ToastsUtils.centerToast(this, msg);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void goEmailAuthentication(int status, String msg) {
        // Same success and failure handling as goTelAuthentication.
        if (status == 0) {
            Intent intent = new Intent(IDAuthenticationActivity.this, ChangeBindInfoActivity.class);
            intent.putExtra("intent_authentication_bean", authenticationBean);
            intent.putExtra("intent_type", type);
            startActivity(intent);
            finish();
        } else {
            ToastsUtils.centerToast(this, msg);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void goPasswordAuthentication(int status, String msg) {
        // Same success and failure handling as goTelAuthentication.
        if (status == 0) {
            Intent intent = new Intent(IDAuthenticationActivity.this, ChangeBindInfoActivity.class);
            intent.putExtra("intent_authentication_bean", authenticationBean);
            intent.putExtra("intent_type", type);
            startActivity(intent);
            finish();
        } else {
            ToastsUtils.centerToast(this, msg);
            tvGoVerify.setEnabled(true);
        }
    }

    //判断绑定信息的类型,获取数据
    private void judgeTelEmailPassword(int child_type) {
        // Mode 1 shows the mobile section, code row and service link, hides the others, and gates
        // verify on the code field.
        if (child_type == 1) {
            llTelVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);

            llPassword.setVisibility(View.GONE);
            llEmailVerify.setVisibility(View.GONE);

            // A stored extension of "0" falls back to "86", and any other value is used as it is;
            // equals is called on getTelExt, so the bean must carry an extension in this mode.
            if (authenticationBean.getTelExt().equals("0")) {
                mAreaCode = "86";
            } else {
                mAreaCode = authenticationBean.getTelExt();
            }
            // The number is shown through TimeStampUtils.forMatTel rather than raw.
            tvPhone.setText(TimeStampUtils.forMatTel(authenticationBean.getMobile()));

            checkEditForButton.addEditText(etVerificationCode);
        } else if (child_type == 2) {
            // Mode 2 mirrors mode 1 with the email section in place of the mobile one.
            llEmailVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);

            llTelVerify.setVisibility(View.GONE);
            llPassword.setVisibility(View.GONE);

            tvEmail.setText(TimeStampUtils.forMatEmail(authenticationBean.getEmail()));

            checkEditForButton.addEditText(etVerificationCode);
        } else if (child_type == 3) {
            // Mode 3 hides the code row and service link and gates verify on the password field
            // instead.
            llPassword.setVisibility(View.VISIBLE);
            llService.setVisibility(View.GONE);

            llEmailVerify.setVisibility(View.GONE);
            rlVerifyCode.setVisibility(View.GONE);
            llTelVerify.setVisibility(View.GONE);

            checkEditForButton.addEditText(etPassword);
        }
    }

    /**
     * This screen makes only the five requests handled above, so these remaining IView callbacks
     * have nothing to do.
     */
    @Override
    public void alertUserInfo(int code, String msg) {}

    @Override
    public void alertAvatar(int code, String msg, String avatar) {}

    @Override
    public void alertTelBindInfo(int code, String msg) {}

    @Override
    public void alertEmailBindInfo(int code, String msg) {}

    @Override
    public void alertPasswordBindInfo(int code, String msg) {}

    @Override
    public void buyLessons(int code, String msg) {}

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authentication) {}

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


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating btnGetCode after the activity is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Drives the get-code button's countdown label and locked state between code requests.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    计时的总时长
         * @param countDownInterval 计时间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left by integer division, e.g. 59400 ms shows 59.
            btnGetCode.setText(millisUntilFinished / 1000 + "秒重发");
            setButton(false);
        }

        @Override
        public void onFinish() {
            // When time runs out the button shows a resend label and can be pressed again.
            btnGetCode.setText("重新获取");
            setButton(true);
        }
    }

    /**
     * Keeps the get-code button's enabled state and text color in step; used by the timer and by
     * failed code requests.
     */
    private void setButton(boolean enabled) {
        if (enabled) {
            btnGetCode.setEnabled(true);
            btnGetCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(Color.parseColor("#B2C3CB"));
        }
    }

    /**
     * 点击其它地方隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a press is checked, and the event always goes on to super so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(IBinder token) {
        // A null token leaves no window to hide the keyboard from, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
