/*
 * Runs the first screen of the account-cancellation flow. On startup it reads the security-info
 * bean from the launching intent and, when a login token exists, asks the presenter whether this
 * account may be cancelled. The presenter answers through cancelAccountVerify, which hides the
 * loading view and stores the bind flag. For a student account it then shows the warning, the
 * description block and the start button; for any other account it shows only a back link. Tapping
 * start opens AccountCancelTwoActivity when the flag is "1", or AccountCancelVerifyActivity
 * otherwise, both with request code 1. A result of 1 is passed on to this screen's caller and a
 * result of 2 just closes the screen.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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

public class AccountCancelOneActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_turn)
    TextView tvTurn;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.tv_start_cancel)
    TextView tvStartCancel;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    /**
     * Kept so onActivityResult can hand the same launching intent back through setResult.
     */
    private Intent intent;

    private IContract.IPresenter iPresenter;

    private AuthenticationBean authenticationBean;

    /**
     * Set only by a successful cancelAccountVerify callback and null until then; "1" sends the
     * start button to AccountCancelTwoActivity.
     */
    private String is_bind;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_account_cancel_one;
    }

    @Override
    protected void initView() {
        iPresenter = new PresenterImpl(this);
        intent = getIntent();
        // The bean can be null if the extra is absent; the start button returns early in that
        // case.
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        // Without a token no verification request is sent, so cancelAccountVerify is never called
        // and is_bind stays null.
        if (LoginUtil.getToken(this) != null) {
            iPresenter.cancelAccountVerify(LoginUtil.getToken(this));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_turn, R.id.iv_turn, R.id.tv_start_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_turn:
            case R.id.iv_turn:
                finish();
                break;
            case R.id.tv_start_cancel:
                // Returns early when NoFastClickUtils reports a fast click, so rapid taps do not
                // launch the next screen more than once.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                if (authenticationBean == null) {
                    return;
                }
                // "1" routes through the extra step screen, which also receives the flag; any
                // other value goes straight to identity verification without it.
                if (is_bind.equals("1")) {
                    Intent intent1 = new Intent(this, AccountCancelTwoActivity.class);
                    intent1.putExtra("intent_authentication_bean", authenticationBean);
                    intent1.putExtra("intent_is_bind", is_bind);
                    // Request code 1 is the value onActivityResult checks for; both branches use
                    // it so both screens report back the same way.
                    startActivityForResult(intent1, 1);
                } else {
                    Intent intent2 = new Intent(this, AccountCancelVerifyActivity.class);
                    intent2.putExtra("intent_authentication_bean", authenticationBean);
                    startActivityForResult(intent2, 1);
                }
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
        // Presenter failures reach the user as a centered toast holding the error text.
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
        // The loading view is hidden before the code is checked, so it disappears on success and
        // on failure alike.
        isLoadingViewVisible(View.GONE);
        // Code 0 is the only success path; any other code closes the screen and shows msg as a
        // toast.
        if (code == 0) {
            this.is_bind = is_bind;
            // Only "1" counts as a student and gets the cancel button; every other value,
            // including an empty string, takes the teacher branch.
            if (is_student.equals("1")) {
                tvAccountName.setText("将" + TimeStampUtils.forMatTel(authenticationBean.getMobile()) + "帐号注销");
                tvDetail.setText("注意！注销帐号后以下信息将被清空并无法找回");
                llDescribe.setVisibility(View.VISIBLE);
                tvStartCancel.setVisibility(View.VISIBLE);
                // The back link and the start button are shown in turn, so exactly one way forward
                // is visible; the else branch swaps them back.
                tvTurn.setVisibility(View.GONE);
            } else {
                tvAccountName.setText("对不起，当前账号是老师身份！");
                tvDetail.setText("当前帐号暂时不支持注销！");
                llDescribe.setVisibility(View.GONE);
                tvStartCancel.setVisibility(View.GONE);
                tvTurn.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void cancelAccount(int code, String msg, String applyCode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 is relayed to this screen's caller with the original intent before closing,
        // result 2 closes without setting a result, and any other result leaves the screen open.
        // For example, a 1 from AccountCancelVerifyActivity reaches here through
        // AccountCancelTwoActivity, which also returns 1.
        if (requestCode == 1) {
            if (resultCode == 1) {
                setResult(1, intent);
                finish();
            } else if (resultCode == 2) {
                finish();
            }
        }
    }

    /**
     * Skips the change when the loading-view field is null, so this method does not throw on a
     * missing view.
     */
    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

}
