/*
 * Confirms the user's identity before account cancellation with a one-time code sent to their
 * phone or email, then opens AccountCancelActivity once the server accepts the code. initView
 * reads the AuthenticationBean and childType from the launch intent, and judgeTelEmailPassword
 * shows the phone or the email section; childType (1 phone, 2 email) decides which request each
 * later click sends. Requesting a code starts a 60-second countdown that locks the get-code
 * button, and the presenter's callback stores the verified token that the submit request later
 * sends with the typed code. The submit view is enabled through CheckEditForButton when the code
 * field has text, disabled while a submit is pending, and re-enabled on a failed reply or network
 * error.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Context;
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
 * Implements IContract.IView so the presenter can report results back here; only the code-request,
 * authentication and error callbacks do anything, and the rest are empty.
 */
public class AccountCancelIDVerifyActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_tel_verify)
    LinearLayout llTelVerify;
    @BindView(R.id.ll_email_verify)
    LinearLayout llEmailVerify;
    @BindView(R.id.rl_verify_code)
    RelativeLayout rlVerifyCode;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.tv_go_verify_account_cancel)
    TextView tvGoVerify;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.tv_id_verify)
    TextView tvIDVerify;
    @BindView(R.id.tv_link_service)
    TextView tvLinkService;

    /**
     * Created in initView with this activity as its view, so every request it makes answers
     * through the IView methods below.
     */
    private IContract.IPresenter iPresenter;

    /**
     * 1 selects phone verification and 2 selects email; any other value shows neither section, and
     * the get-code and submit clicks then send nothing.
     */
    private int childType;
    private int type;
    /**
     * Set by a successful code request and sent unchanged with the submit, so it stays null if the
     * user submits before any code request has succeeded.
     */
    private String mTelVerifiedToken;
    private String mEmailVerifiedToken;
    /**
     * Starts from the bean's TelExt, or "86" when that is "0", and is replaced by the value chosen
     * in SelectAreaCodeActivity.
     */
    private String mAreaCode;
    private AuthenticationBean authenticationBean;
    private MyCountDownTimer myCountDownTimer;
    private CheckEditForButton checkEditForButton;

    /**
     * Kept so the launch intent can be handed back through setResult when the cancellation screen
     * reports that it finished.
     */
    private Intent intent;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_verify_id_account_cancel;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTopTitle.setText("身份验证");
        // mvp
        iPresenter = new PresenterImpl(this);
        // 设置会话
        tvLinkService.setMovementMethod(LinkMovementMethod.getInstance());
        tvLinkService.setHighlightColor(Color.TRANSPARENT);
        tvLinkService.setText(LinkServiceUtil.setLinkService(this));
        tvIDVerify.setText("· 注销账号前请完成身份验证");

        intent = getIntent();
        // Must be present: judgeTelEmailPassword and every request read from it, so a missing
        // extra would throw on first use.
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        // Both extras default to 1, so a launch without them behaves as phone verification.
        type = intent.getIntExtra("intent_type", 1);
        childType = intent.getIntExtra("intent_child_type", 1);

        // 60 000 ms in total with a tick every 1 000 ms; onTick rewrites the button label each
        // second.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

        checkEditForButton = new CheckEditForButton(tvGoVerify);
        checkEditForButton.setListener(this);
        // Starts disabled; allHasContent enables it once the registered code field contains text.
        tvGoVerify.setEnabled(false);

        // Has to run after checkEditForButton is created, because it registers the code field with
        // it.
        judgeTelEmailPassword(childType);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_area_code, R.id.tv_go_verify_account_cancel, R.id.btn_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.btn_get_code:
                // The timer starts before the request so the button locks at once; the failure
                // branches of the code callbacks cancel it and unlock the button.
                myCountDownTimer.start();
                if (childType == 1) {
                    iPresenter.getTelVerifyCode(LoginUtil.getToken(this), "sms_verify",
                            authenticationBean.getMobile(), mAreaCode);
                } else if (childType == 2) {
                    iPresenter.getEmailVerifyCode(LoginUtil.getToken(this), "email_verify_email",
                            authenticationBean.getEmail());
                }
                break;
            case R.id.tv_area_code:
                Intent areaCodeIntent = new Intent(this, SelectAreaCodeActivity.class);
                startActivityForResult(areaCodeIntent, 1);
                break;
            case R.id.tv_go_verify_account_cancel:
                // Taps that NoFastClickUtils reports as too soon after the previous one are
                // dropped, so no duplicate submit is sent.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                String inputCode = etVerificationCode.getText().toString().trim();
                if (childType == 1) {
                    iPresenter.goTelAuthentication(LoginUtil.getToken(this), "mobile",
                            authenticationBean.getMobile(), inputCode, "sms_verify", mTelVerifiedToken);

                } else if (childType == 2) {
                    iPresenter.goEmailAuthentication(LoginUtil.getToken(this), "email",
                            authenticationBean.getEmail(), inputCode, "email_verify_email", mEmailVerifiedToken);
                }
                // Stays disabled until a failed reply or getError re-enables it; on success the
                // next screen opens instead.
                tvGoVerify.setEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to UMShareAPI before this screen handles them itself.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used for both the area-code picker and AccountCancelActivity; result 2
        // carries a new area code, while result 1 means the cancellation screen finished, so this
        // screen passes result 1 back to its caller and closes.
        if (requestCode == 1) {
            switch (resultCode) {
                case 2:
                    mAreaCode = data.getStringExtra("intent_area_code");
                    tvAreaCode.setText("+" + mAreaCode);
                    break;
                case 1:
                    setResult(1, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {
        // Code 0 means the code was accepted; the next screen is opened with request code 1 so its
        // result returns through onActivityResult.
        if (code == 0) {
            Intent intent = new Intent(this, AccountCancelActivity.class);
            intent.putExtra("intent_tel", authenticationBean.getMobile());
            startActivityForResult(intent, 1);
        } else {
            // On rejection the server message is shown and submit is re-enabled so the user can
            // correct the code and retry.
            ToastsUtils.centerToast(this, msg);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void goEmailAuthentication(int code, String msg) {
        if (code == 0) {
            Intent intent = new Intent(this, AccountCancelActivity.class);
            intent.putExtra("intent_tel", authenticationBean.getMobile());
            startActivityForResult(intent, 1);
        } else {
            ToastsUtils.centerToast(this, msg);
            tvGoVerify.setEnabled(true);
        }
    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String avatar) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String verified_mobile, String verified_token) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            // Stored for the later goTelAuthentication call made by the submit click.
            mTelVerifiedToken = verified_token;
        } else {
            // A failed request ends the countdown early and restores the button to its enabled
            // state and initial label so the user can ask again at once.
            myCountDownTimer.cancel();
            setButton(true);
            btnGetCode.setText("获取验证码");
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String verified_email, String verified_token) {
        if (code == 0) {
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
    public void getBuyLessons(int code, String msg, List<MyBuyLessonBean.DataBean.CoursesBean> courses, int count) {

    }

    @Override
    public void myCollect(int code, String msg, List<MyCollectBean.DataBean.CoursesBean> courses, int count) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.OrdersBean> orders, int count) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean userInfo) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void getError(String msg) {
        // Re-enables submit but leaves the countdown running, so after a failed code request the
        // get-code button stays locked until the timer finishes.
        LogcatUtil.d("请求失败", msg);
        ToastsUtils.centerToast(this, "网络错误");
        tvGoVerify.setEnabled(true);
    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String is_bind, String is_student) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> dataBeanList) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String order) {

    }

    @Override
    public void cancelOrder(int code, String msg) {

    }

    private void judgeTelEmailPassword(int type) {
        if (type == 1) {
            llTelVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
            llEmailVerify.setVisibility(View.GONE);
            // A TelExt of "0" is treated as no stored area code, and 86 is used instead.
            if (authenticationBean.getTelExt().equals("0")) {
                mAreaCode = "86";
            } else {
                mAreaCode = authenticationBean.getTelExt();
            }
            tvPhone.setText(TimeStampUtils.forMatTel(authenticationBean.getMobile()));
            // Both branches register the same code field, so the submit view's enabled state
            // follows that single field.
            checkEditForButton.addEditText(etVerificationCode);
        } else if (type == 2) {
            llEmailVerify.setVisibility(View.VISIBLE);
            rlVerifyCode.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
            llTelVerify.setVisibility(View.GONE);
            tvEmail.setText(TimeStampUtils.forMatEmail(authenticationBean.getEmail()));
            checkEditForButton.addEditText(etVerificationCode);
        }
    }

    @Override
    public void allHasContent(boolean isHasContent) {
        if (isHasContent) {
            tvGoVerify.setEnabled(true);
        } else {
            tvGoVerify.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the button after the activity is
        // destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division drops the remainder, e.g. 42 300 ms left shows 42.
            btnGetCode.setText(l / 1000 + "秒重发");
            setButton(false);
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("重新获取");
            setButton(true);
        }

    }


    /**
     * true enables the get-code button with white text, and false disables it with a different
     * text color.
     */
    private void setButton(boolean isOrNo) {
        if (isOrNo) {
            btnGetCode.setEnabled(true);
            btnGetCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btnGetCode.setEnabled(false);
            btnGetCode.setTextColor(Color.parseColor("#B2C3CB"));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the keyboard is hidden when HideInputUtil.isShouldHideInput approves
        // for the focused view and this event; the event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // Nothing is hidden when there is no window token.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
