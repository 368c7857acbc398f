/*
 * Lets the user choose how to verify identity before cancelling. It reads the security-info bean
 * and an "intent_type" extra from the intent, which defaults to 1. It shows the phone and email
 * rows only for the channels the bean marks as bound, and labels them with the mobile number and
 * email formatted by TimeStampUtils. Tapping a row opens AccountCancelIDVerifyActivity with the
 * bean, the type, and a child type of 1 for phone or 2 for email, under request code 1. A result
 * of 1 from there is forwarded to this screen's caller and closes this screen.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.utils.tool.LinkServiceUtil;
import com.ixtetia.comfuture.utils.tool.TimeStampUtils;

public class AccountCancelVerifyActivity extends BaseActivity {

    @BindView(R.id.rl_tel)
    RelativeLayout rlTel;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_id_verify)
    TextView tvIDVerify;
    @BindView(R.id.tv_link_service)
    TextView tvLinkService;
    @BindView(R.id.tv_tel_verify)
    TextView tvTelVerify;
    @BindView(R.id.tv_email_verify)
    TextView tvEmailVerify;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    private int type;
    /**
     * Kept so the launching intent can be returned with setResult(1, ...).
     */
    private Intent intent;
    private AuthenticationBean authenticationBean;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_verify_account_cancel;
    }

    @Override
    protected void initView() {
        // LinkMovementMethod makes clickable spans in the service text respond to taps; the
        // transparent highlight hides the tap color.
        tvLinkService.setMovementMethod(LinkMovementMethod.getInstance());
        tvLinkService.setHighlightColor(Color.TRANSPARENT);
        tvLinkService.setText(LinkServiceUtil.setLinkService(this));

        tvIDVerify.setText("· 注销账号前请完成身份验证");

        intent = getIntent();
        authenticationBean = (AuthenticationBean) intent.getSerializableExtra("intent_authentication_bean");
        // AccountCancelOneActivity and AccountCancelTwoActivity do not put "intent_type", so for
        // them type is the default 1. It is passed on unchanged to the next screen.
        type = intent.getIntExtra("intent_type", 1);
        judgeTelEmailPassword(type, authenticationBean.getIs_tel_bind(), authenticationBean.getIs_email_bind(), authenticationBean.getPassword());
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("身份验证");

        // Formatting applies only to a non-empty mobile; an empty value is inserted into the label
        // unchanged. The email label below follows the same rule.
        if (!TextUtils.isEmpty(authenticationBean.getMobile())) {
            tvTelVerify.setText("使用手机号 " + TimeStampUtils.forMatTel(authenticationBean.getMobile()) + " 验证");
        } else {
            tvTelVerify.setText("使用手机号 " + authenticationBean.getMobile() + " 验证");
        }

        if (!TextUtils.isEmpty(authenticationBean.getEmail())) {
            tvEmailVerify.setText("使用邮箱 " + TimeStampUtils.forMatEmail(authenticationBean.getEmail()) + " 验证");
        } else {
            tvEmailVerify.setText("使用邮箱 " + authenticationBean.getEmail() + " 验证");
        }
    }

    @OnClick({R.id.iv_top_turn, R.id.rl_tel, R.id.rl_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.rl_tel:
                Intent intent1 = new Intent(this, AccountCancelIDVerifyActivity.class);
                intent1.putExtra("intent_authentication_bean", authenticationBean);
                intent1.putExtra("intent_type", type);
                // Child type 1 marks the phone row; the email branch passes 2, so the next screen
                // can tell which channel was chosen.
                intent1.putExtra("intent_child_type", 1);
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_email:
                Intent intent2 = new Intent(this, AccountCancelIDVerifyActivity.class);
                intent2.putExtra("intent_authentication_bean", authenticationBean);
                intent2.putExtra("intent_type", type);
                intent2.putExtra("intent_child_type", 2);
                startActivityForResult(intent2, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 根据手机、邮箱的绑定情况显示对应的验证入口
     */
    private void judgeTelEmailPassword(int type, int istel, int isemail, int password) {
        // A bind flag of 0 hides the row and any other value shows it. For example, a bean with
        // tel 1 and email 0 shows only the phone option.
        if (istel == 0) {
            rlTel.setVisibility(View.GONE);
        } else {
            rlTel.setVisibility(View.VISIBLE);
        }
        if (isemail == 0) {
            rlEmail.setVisibility(View.GONE);
        } else {
            rlEmail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding result 1 lets AccountCancelTwoActivity or AccountCancelOneActivity react to
        // the same code and close in turn.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, intent);
            finish();
        }
    }

}
