/*
 * Binds a phone number to a first-time WeChat login, using the CompleteUserInfoBean passed in the
 * intent. The user picks an area code (86 by default), requests an SMS code that returns a
 * verified token, and submits; weChatBindPhone sends the bean with mobile, area code, SMS code and
 * token filled in. A new number goes on to SetPasswordActivity with the same bean. An existing
 * account is saved and, once the Polyv secret arrives, set up through
 * AccountPasswordLoginActivity's helpers before the page closes.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CheckEditForButton;
import com.ixtetia.comfuture.view.ClearEditView;
import com.ixtetia.comfuture.view.CommonLoadingDialog;
import com.ixtetia.comfuture.view.EditTextChangeListener;

/**
 * 微信首次登录绑定手机号：已注册的手机号直接登录，新手机号去设置密码、完善信息
 */
public class BindPhoneActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {
    @BindView(R.id.et_phone)
    ClearEditView etPhone;
    @BindView(R.id.et_verification_code)
    ClearEditView etVerificationCode;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private IContract.IPresenter iPresenter;
    private CommonLoadingDialog loadingDialog;
    /**
     * Arrives under intent_complete_user_info_bean, is filled in on submit and is passed on to
     * SetPasswordActivity.
     */
    private CompleteUserInfoBean completeUserInfoBean;
    /**
     * Set only by a successful getVerifyCode, so it is null if the user submits without fetching a
     * code.
     */
    private String mVerified_token;
    /**
     * Kept without the plus sign; tvAreaCode shows it with one.
     */
    private String mAreaCode;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        completeUserInfoBean = (CompleteUserInfoBean) getIntent().getSerializableExtra("intent_complete_user_info_bean");
        iPresenter = new PresenterImpl(this);
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        CheckEditForButton checkEditForButton = new CheckEditForButton(tvFinish);
        checkEditForButton.addEditText(etPhone, etVerificationCode);
        checkEditForButton.setListener(this);
    }

    @Override
    protected void initData() {
        mAreaCode = "86";
    }

    @OnClick({R.id.iv_cancel, R.id.tv_area_code, R.id.tv_get_code, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_area_code:
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(new Intent(this, SelectAreaCodeActivity.class), 1);
                break;
            case R.id.tv_get_code:
                // Only an empty number is checked here; its format is left to the server.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastsUtils.centerToast(this, "手机号为空");
                    return;
                }
                // "sms_bind" selects the code type for binding, with the current area code.
                iPresenter.getVerifyCode("sms_bind", etPhone.getText().toString().trim(), mAreaCode);
                break;
            case R.id.tv_finish:
                // The bean is changed in place, so the same filled-in object is later sent to
                // SetPasswordActivity.
                completeUserInfoBean.setMobile(etPhone.getText().toString().trim());
                completeUserInfoBean.setExt(mAreaCode);
                completeUserInfoBean.setSms_code(etVerificationCode.getText().toString().trim());
                completeUserInfoBean.setVerified_token(mVerified_token);
                iPresenter.weChatBindPhone(completeUserInfoBean);
                loadingDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 counts; e.g. picking 852 shows +852 and sends 852 with the
        // next code request and submit.
        if (requestCode == 1 && resultCode == 2) {
            mAreaCode = data.getStringExtra("intent_area_code");
            tvAreaCode.setText("+" + mAreaCode);
        }
    }

    @Override
    public void allHasContent(boolean isHasContent) {
        tvFinish.setEnabled(isHasContent);
    }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) {
        if (code == 0) {
            ToastsUtils.centerToast(this, "获取成功");
            // Kept for submit; a later successful request overwrites it.
            mVerified_token = verified_token;
        } else {
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name, String avatar, String sign, String university) {
        // Failure keeps the page open with the entered values for another try.
        if (code != 0) {
            loadingDialog.cancel();
            ToastsUtils.centerToast(this, message);
        } else if (is_new) {
            //新手机号：设置密码后完善信息
            loadingDialog.cancel();
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("intent_complete_user_info_bean", completeUserInfoBean);
            startActivity(intent);
            // Finishing here means back from SetPasswordActivity does not return to this page.
            finish();
        } else {
            // The dialog stays up; the user is saved before the secret request so savePolyv can
            // read the user id.
            AccountPasswordLoginActivity.saveUser(this, token, id, name, avatar, sign, university);
            iPresenter.getPolyvSecret(token);
        }
    }

    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {
        // Cancelled first, so success or failure both end with the dialog closed.
        loadingDialog.cancel();
        // On success the page finishes without a result code; on failure it stays open behind the
        // toast.
        if (AccountPasswordLoginActivity.savePolyv(this, code, encryptStr, polyv_userid, polyv_appid, polyv_appsecret)) {
            finish();
        }
    }

    @Override
    public void getError(String errorMessage) {
        // Both requests report network errors here, so the dialog closes whichever one failed.
        loadingDialog.cancel();
        ToastsUtils.centerToast(this, errorMessage);
    }

    /**
     * Callbacks from other login flows, left empty because this page never starts them.
     */
    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) { }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext, String sms_code, String verified_token, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) { }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid, String weixin_access_token, String weixin_unionid, String weixin_avatar, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void resetPassword(int code, String message, String userId) { }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String version) { }
}
