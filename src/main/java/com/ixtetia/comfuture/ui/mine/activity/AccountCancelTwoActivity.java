/*
 * Runs an intermediate step of the cancellation flow, opened from AccountCancelOneActivity when
 * the bind flag is "1". It reads the security-info bean and the flag from the intent and shows the
 * formatted mobile number in the heading. On "next" it opens AccountCancelVerifyActivity with the
 * bean under request code 1. A result of 1 from that screen is passed back to the caller and
 * closes this one. The back link returns result 2, while the back arrow closes without setting a
 * result. Apart from getError, the IView callbacks have empty bodies.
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
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;

import java.util.List;

public class AccountCancelTwoActivity extends BaseActivity implements IContract.IView {


    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Kept so that setResult can return the launching intent to AccountCancelOneActivity.
     */
    private Intent intent;

    private IContract.IPresenter iPresenter;

    private AuthenticationBean authenticationBean; // 个人安全信息

    private String isBind;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel_two;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        isBind = intent.getStringExtra("intent_is_bind");
        iPresenter = new PresenterImpl(this);
    }

    @Override
    protected void initData() {
        // Builds the heading from the bean's mobile number, formatted by TimeStampUtils.forMatTel.
        tvAccountName.setText("将" + TimeStampUtils.forMatTel(authenticationBean.getMobile()) + "帐号注销");
    }

    @OnClick({R.id.tv_turn, R.id.iv_turn, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Result 2 makes AccountCancelOneActivity finish as well, so both screens close
            // together. The back arrow below sets no result, so the first screen stays open.
            case R.id.tv_turn:
                setResult(2, intent);
                finish();
                break;
            case R.id.iv_turn:
                finish();
                break;
            case R.id.tv_next:
                // Returns early on a fast click so repeated taps do not open the verification
                // screen twice.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent2 = new Intent(this, AccountCancelVerifyActivity.class);
                intent2.putExtra("intent_authentication_bean", authenticationBean);
                // Request code 1 is the only one onActivityResult reacts to.
                startActivityForResult(intent2, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String url) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String verified_mobile, String verified_token) {

    }

    @Override
    public void goTelAuthentication(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String verified_email, String verified_token) {

    }

    @Override
    public void goEmailAuthentication(int code, String msg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void goPasswordAuthentication(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String url) {

    }

    @Override
    public void myCollect(int code, String msg, List<MyCollectBean.DataBean.CoursesBean> coursesBeanList, int total) {

    }

    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.OrdersBean> ordersBeanList, int total) {

    }

    @Override
    public void cancelOrder(int code, String msg) {

    }

    @Override
    public void getError(String error) {
        // Presenter errors are shown as a centered toast.
        ToastsUtils.centerToast(this, error);
    }

    @Override
    public void aliPayOrder(int code, String msg, String orderData) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeanList, int total) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> couponCodeBeanList) {

    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String is_bind, String is_student) {

    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the combination of request 1 and result 1 is handled. Returning 1 here makes
        // AccountCancelOneActivity's onActivityResult return 1 to its own caller and close, so the
        // whole chain unwinds. Any other result leaves this screen open.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, intent);
            finish();
        }
    }
}
