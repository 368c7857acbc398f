/*
 * Shows which phone account will be cancelled and sends the cancel request through the presenter
 * when the confirm text is tapped. On success it logs the user out with LoginUtil.exitApp and
 * opens AccountCancelResultActivity with the returned apply code. When that screen returns result
 * 1, this screen passes result 1 to its own caller and finishes. The confirm control is disabled
 * while a request is in flight and re-enabled by either reply. Of the view contract, only
 * cancelAccount and getError do anything here; the other callbacks are empty.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;

import java.util.List;

/**
 * 注销账号：身份验证通过后确认注销，成功后退出登录并显示申请编号
 */
public class AccountCancelActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_cancel_account)
    TextView tvCancelAccount;

    private IContract.IPresenter iPresenter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        // The caller must pass the phone number under "intent_tel"; how it is masked is left to
        // forMatTel.
        tvAccountName.setText("将" + TimeStampUtils.forMatTel(getIntent().getStringExtra("intent_tel")) + "帐号注销");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_turn, R.id.tv_cancel_account})
    public void onViewClicked(View view) {
        // The back arrow only finishes. Any other bound id is the cancel control.
        if (view.getId() == R.id.iv_turn) {
            finish();
        } else if (!NoFastClickUtils.isFastClick()) {
            tvCancelAccount.setEnabled(false);
            iPresenter.cancelAccount(LoginUtil.getToken(this));
        }
    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {
        // Re-enabled on both outcomes, so a failed attempt can be retried from this screen.
        tvCancelAccount.setEnabled(true);
        if (code == 0) {
            // The session is cleared before the result screen opens, so the user is already logged
            // out even if they leave that screen some other way.
            LoginUtil.exitApp(this);
            Intent intent = new Intent(this, AccountCancelResultActivity.class);
            intent.putExtra("intent_apply_code", applyCode);
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair (request 1, result 1) is passed on. If the result screen closes with any
        // other code, this activity stays open.
        if (requestCode == 1 && resultCode == 1) {
            // Sends the incoming intent back as result data, so the caller sees result code 1.
            setResult(1, getIntent());
            finish();
        }
    }

    @Override
    public void getError(String msg) {
        // A network failure also re-enables the control so the user can try again.
        tvCancelAccount.setEnabled(true);
        // Shows a fixed network-error text and ignores msg.
        ToastsUtils.centerToast(this, "网络错误");
    }

    @Override
    public void cancelAccountVerify(int code, String msg, String is_bind, String is_student) {}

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
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authentication) {}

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
    public void myCollect(int code, String msg, List<MyCollectBean.DataBean.CoursesBean> courseBeanList, int total) {}

    @Override
    public void cancelOrder(int code, String msg) {}

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.OrdersBean> orders, int total) {}

    @Override
    public void getDownloadUr(int code, String msg, String result) {}
}
