/*
 * Finishes new-user registration by adding the trimmed nickname typed here to the bean passed in
 * the intent and sending it to the presenter. The finish button is enabled only while the nickname
 * field has content, which CheckEditForButton reports through allHasContent. A successful
 * completeUserInfo reply saves the user and then requests getPolyvSecret with the new token, so
 * one loading dialog spans both requests. That dialog is closed by getPolyvSecret, by a failing
 * completeUserInfo code or by getError.
 */
package com.ixtetia.comfuture.ui.enter.activity;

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
 * 新用户完善信息：填写昵称，连同之前页面收集的手机号、验证码和密码注册并登录
 */
public class CompleteUserInformationActivity extends BaseActivity implements IContract.IView, EditTextChangeListener {
    @BindView(R.id.et_nickname)
    ClearEditView etNickname;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private IContract.IPresenter iPresenter;
    private CommonLoadingDialog loadingDialog;
    private CompleteUserInfoBean completeUserInfoBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_complete_user_information;
    }

    @Override
    protected void initView() {
        // The bean arrives under this extra key and is reused as the request body; onViewClicked
        // only sets its nickname before sending it.
        completeUserInfoBean = (CompleteUserInfoBean) getIntent().getSerializableExtra("intent_complete_user_info_bean");
        iPresenter = new PresenterImpl(this);
        // Built with setCancelable(false), so the result callbacks below are what cancel it.
        loadingDialog = new CommonLoadingDialog(this).builder().setCancelable(false);
        // CheckEditForButton watches the fields added to it and reports through allHasContent
        // whether all of them have text; this activity is its listener.
        CheckEditForButton checkEditForButton = new CheckEditForButton(tvFinish);
        checkEditForButton.addEditText(etNickname);
        checkEditForButton.setListener(this);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_finish:
                // Trimmed before sending, e.g. "  Tom " is sent as "Tom".
                completeUserInfoBean.setNickname(etNickname.getText().toString().trim());
                iPresenter.completeUserInfo(completeUserInfoBean);
                // Shown after the request is issued and left up until completeUserInfo fails,
                // getPolyvSecret returns or getError fires.
                loadingDialog.show();
                break;
        }
    }

    @Override
    public void allHasContent(boolean isHasContent) {
        tvFinish.setEnabled(isHasContent);
    }

    @Override
    public void completeUserInfo(int code, String message, String token, String id, String name, String avatar, String sign, String university) {
        // Code 0 means registration succeeded: saveUser stores the session, then the new token is
        // used for the second request while the dialog stays open.
        if (code == 0) {
            AccountPasswordLoginActivity.saveUser(this, token, id, name, avatar, sign, university);
            iPresenter.getPolyvSecret(token);
        } else {
            loadingDialog.cancel();
            ToastsUtils.centerToast(this, message);
        }
    }

    @Override
    public void getPolyvSecret(int code, String encryptStr, String polyv_userid, String polyv_appid, String polyv_appsecret) {
        loadingDialog.cancel();
        // The page closes only when savePolyv returns true; on false the user stays here with the
        // dialog already dismissed.
        if (AccountPasswordLoginActivity.savePolyv(this, code, encryptStr, polyv_userid, polyv_appid, polyv_appsecret)) {
            finish();
        }
    }

    @Override
    public void getError(String errorMessage) {
        loadingDialog.cancel();
        ToastsUtils.centerToast(this, errorMessage);
    }

    /**
     * This page only issues completeUserInfo and getPolyvSecret, so the remaining IView callbacks
     * are left empty.
     */
    @Override
    public void quickLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university, String type, String mobile, boolean is_new) { }

    @Override
    public void phoneVerifyCodeLogin(int code, String message, String token, boolean is_new, String mobile, String ext, String sms_code, String verified_token, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void getLoginVerifyCode(int code, String message, String verified_mobile, String verified_token) { }

    @Override
    public void getVerifyCode(int code, String message, String verified_token) { }

    @Override
    public void accountPasswordLogin(int code, String message, String token, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void weChatIsBindPhone(int code, String message, String token, boolean is_new, String weixin_openid, String weixin_access_token, String weixin_unionid, String weixin_avatar, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void weChatBindPhone(int code, String message, String token, boolean is_new, String id, String name, String avatar, String sign, String university) { }

    @Override
    public void resetPassword(int code, String message, String userId) { }

    @Override
    public void upgrade(int code, String message, String note, String bak_url, int status, String is_online, int type, String url, String version) { }
}
