/*
 * Loads the security-center status when the screen starts and again whenever a
 * RefreshBindInfoEvent arrives on the main thread. It keeps the reply in authenticationBean and
 * shows the masked phone, the masked email and whether a password is set. Tapping the phone, email
 * or password row opens a dialog that lists only the verification ways the account has bound, then
 * starts IDAuthenticationActivity with the field to change and the chosen way. The cancel row
 * opens AccountCancelOneActivity; a result of 1 makes this screen return 1 and finish as well.
 * EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.entity.RefreshBindInfoEvent;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号与安全：手机、邮箱、密码的绑定状态，修改前先身份验证；注销账号
 */
public class AccountSecurityActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_password)
    TextView tvPassword;

    private IContract.IPresenter iPresenter;
    /**
     * Stays null until the first successful status reply, and row taps are ignored until then. It
     * is passed on to the next screens as an intent extra.
     */
    private AuthenticationBean authenticationBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("账号与安全");
        iPresenter = new PresenterImpl(this);
        // ChangeBindInfoActivity posts RefreshBindInfoEvent after a successful change. Registering
        // here lets this screen reload when the user comes back.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Called again by onMessageEvent, so each refresh event triggers a new status request.
        iPresenter.getSecurityCenterStatus(LoginUtil.getToken(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshBindInfoEvent event) {
        initData();
    }

    @OnClick({R.id.iv_top_turn, R.id.rl_tel, R.id.rl_email, R.id.rl_password, R.id.rl_account_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_top_turn) {
            finish();
            return;
        }
        // Ignores quick repeat taps, and taps made before the status has loaded, so
        // chooseVerifyWay never reads a null bean.
        if (NoFastClickUtils.isFastClick() || authenticationBean == null) return;
        switch (view.getId()) {
            case R.id.rl_tel:
                // The argument is the field the user wants to change: 1 phone, 2 email, 3
                // password.
                chooseVerifyWay(1);
                break;
            case R.id.rl_email:
                chooseVerifyWay(2);
                break;
            case R.id.rl_password:
                chooseVerifyWay(3);
                break;
            case R.id.rl_account_cancel:
                Intent intent = new Intent(this, AccountCancelOneActivity.class);
                intent.putExtra("intent_authentication_bean", authenticationBean);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    //选择身份验证方式(1手机 2邮箱 3密码)，再去修改type对应的绑定信息
    private void chooseVerifyWay(final int type) {
        // ways and names are filled in step, so the dialog index `which` picks the way code at the
        // same index. Example: phone not bound, email and password set gives ways [2, 3] and names
        // with two entries, so tapping the second item sends child type 3.
        final List<Integer> ways = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (authenticationBean.getIs_tel_bind() == 1) {
            ways.add(1);
            names.add("手机验证码验证");
        }
        if (authenticationBean.getIs_email_bind() == 1) {
            ways.add(2);
            names.add("邮箱验证码验证");
        }
        // A value of 1 from getPassword counts as a password being set, the same test used for the
        // row label.
        if (authenticationBean.getPassword() == 1) {
            ways.add(3);
            names.add("密码验证");
        }
        // If nothing is bound, names is empty and the dialog shows only its title with no items to
        // tap.
        new AlertDialog.Builder(this).setTitle("选择验证方式")
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(AccountSecurityActivity.this, IDAuthenticationActivity.class);
                        intent.putExtra("intent_authentication_bean", authenticationBean);
                        intent.putExtra("intent_type", type);
                        // intent_type is the field that will be changed afterwards.
                        // intent_child_type is the way used to prove identity first.
                        intent.putExtra("intent_child_type", ways.get(which));
                        startActivity(intent);
                    }
                }).show();
    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authentication) {
        // On a non-zero code the server message is shown and any earlier bean and labels are kept.
        if (code != 0) {
            ToastsUtils.centerToast(this, msg);
            return;
        }
        authenticationBean = authentication;
        // The phone is masked only when bound. The email needs both the bound flag and a non-empty
        // address; otherwise it shows "未绑定".
        tvTel.setText(authentication.getIs_tel_bind() == 1 ? TimeStampUtils.forMatTel(authentication.getMobile()) : "未绑定");
        tvEmail.setText(authentication.getIs_email_bind() == 1 && !TextUtils.isEmpty(authentication.getEmail())
                ? TimeStampUtils.forMatEmail(authentication.getEmail()) : "未绑定");
        tvPassword.setText(authentication.getPassword() == 1 ? "已设置" : "未设置");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注销成功
        if (requestCode == 1 && resultCode == 1) {
            // Passes result 1 on to this screen's caller, so the cancellation closes this screen
            // too.
            setResult(1, getIntent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getError(String msg) {
        // Shows a fixed network-error text; msg is not displayed.
        ToastsUtils.centerToast(this, "网络错误");
    }

    @Override
    public void getTelVerifyCode(int code, String msg, String verified_mobile, String verified_token) {}

    @Override
    public void getEmailVerifyCode(int code, String msg, String verified_email, String verified_token) {}

    @Override
    public void goTelAuthentication(int code, String msg) {}

    @Override
    public void goEmailAuthentication(int code, String msg) {}

    @Override
    public void goPasswordAuthentication(int code, String msg) {}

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
