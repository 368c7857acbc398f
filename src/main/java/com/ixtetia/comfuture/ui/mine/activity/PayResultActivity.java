/*
 * Shows the outcome of a payment based on the result stored through LoginUtil, where only the
 * exact value "isSuccess" counts as success. On success, leaving through the back icon or system
 * back resets the stored result to "empty" and posts a RefreshEvent on the default EventBus. On
 * success, the action button instead opens MainActivity. On failure, every exit simply closes the
 * screen.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.enter.activity.MainActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {


    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_resultMessage)
    TextView tvResultMessage;
    @BindView(R.id.btn_result)
    Button btnResult;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("支付结果");
        // The stored value is compared as an exact string, so any value other than "isSuccess"
        // shows the failure layout.
        if (LoginUtil.getPayResult(this).equals("isSuccess")) {
            ivPicture.setBackgroundResource(R.mipmap.pay_success_icon);
            // Status and message texts come from string resources, while the button label is set
            // in code.
            tvStatus.setText(R.string.resultSuccessState);
            tvResultMessage.setText(R.string.resultSuccessString);
            btnResult.setText("查看课程");
        } else {
            ivPicture.setBackgroundResource(R.mipmap.pay_fail_icon);
            tvStatus.setText(R.string.resultFailState);
            tvResultMessage.setText(R.string.resultFailString);
            btnResult.setText("重新支付");
        }
    }

    @OnClick({R.id.iv_top_turn, R.id.btn_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                if (LoginUtil.getPayResult(this).equals("isSuccess")) {
                    // Resetting to "empty" means a later visit to this screen reads a non-success
                    // value instead of this payment's result.
                    LoginUtil.setPayResult(this, "empty");
                    // Other screens subscribed to RefreshEvent on the default bus receive this
                    // before the screen closes.
                    EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_result:
                if (LoginUtil.getPayResult(this).equals("isSuccess")) {
                    // Unlike the back paths, this branch neither resets the stored result nor
                    // posts the refresh event.
                    Intent intent =  new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first. The stored result is then checked, and on success
        // it is reset and the event posted, the same as for the back icon.
        super.onBackPressed();
        if (LoginUtil.getPayResult(this).equals("isSuccess")) {
            LoginUtil.setPayResult(this, "empty");
            EventBus.getDefault().post(new RefreshEvent("刷新课程详情"));
            finish();
        } else {
            finish();
        }
    }
}
