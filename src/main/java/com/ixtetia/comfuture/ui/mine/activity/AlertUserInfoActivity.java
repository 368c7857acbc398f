/*
 * Edits the signed-in user's profile: it fills the form from values stored by LoginUtil, sends the
 * trimmed text fields as a JSON body with the login token through the presenter, and uploads an
 * image picked from the gallery as a Base64 string. The presenter answers through the
 * IContract.IView callbacks alertUserInfo and alertAvatar. On code 0 these write the new values
 * back to LoginUtil and post a RefreshEvent on the default EventBus. On code 502 they clear the
 * login, close this screen and open the login screen.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改个人信息：头像（相册选图）、昵称、签名、学校
 */
public class AlertUserInfoActivity extends BaseActivity implements IContract.IView {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.et_university)
    EditText etUniversity;

    /**
     * Created in initView with this activity as its view; the save and avatar requests go through
     * it, and their answers arrive in the callbacks below.
     */
    private IContract.IPresenter iPresenter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_alert_user_info;
    }

    @Override
    protected void initView() {
        tvTopTitle.setText("个人信息");
        iPresenter = new PresenterImpl(this);
    }

    @Override
    protected void initData() {
        // The form shows locally stored values; nothing is fetched from the server here.
        showAvatar(LoginUtil.getHead(this));
        etNickname.setText(LoginUtil.getNickName(this));
        etSignature.setText(LoginUtil.getSign(this));
        etUniversity.setText(LoginUtil.getSchool(this));
    }

    @OnClick({R.id.iv_top_turn, R.id.iv_avatar, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.iv_avatar:
                new AlertDialog.Builder(this)
                        .setItems(new String[]{"查看大图", "从相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 opens LargePictureActivity; any other index (only item 1
                                // here) starts a gallery pick with request code 1, which
                                // onActivityResult checks.
                                if (which == 0) {
                                    startActivity(new Intent(AlertUserInfoActivity.this, LargePictureActivity.class));
                                } else {
                                    //从相册选择头像
                                    startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
                                }
                            }
                        }).show();
                break;
            case R.id.btn_save:
                // Only the nickname is required, and it is trimmed first, so "  " becomes "" and
                // shows the toast without sending anything.
                String nickname = etNickname.getText().toString().trim();
                if (nickname.isEmpty()) {
                    ToastsUtils.centerToast(this, "昵称不能为空");
                    // return leaves the method at once, so no request is sent.
                    return;
                }
                try {
                    // Signature and university may be empty strings; the body looks like
                    // {"nickname":"Tom","signature":"","university":""}.
                    JSONObject object = new JSONObject();
                    object.put("nickname", nickname);
                    object.put("signature", etSignature.getText().toString().trim());
                    object.put("university", etUniversity.getText().toString().trim());
                    iPresenter.alertUserInfo(object.toString(), LoginUtil.getToken(this));
                } catch (Exception e) {
                    // A failure while building the body is only logged; no request goes out and no
                    // toast is shown.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, or a result without a content URI are ignored.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        //头像以base64上传
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1; a 20000-byte image comes in as
            // 8192 + 8192 + 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            JSONObject object = new JSONObject();
            // NO_WRAP keeps the Base64 text on one line; 20000 bytes encode to 4 × ceil(20000/3) =
            // 26668 characters, held in memory together with the raw bytes.
            object.put("avatar", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            iPresenter.alertAvatar(object.toString(), LoginUtil.getToken(this));
        } catch (Exception e) {
            // Any failure while opening, reading or building the JSON ends here, and no upload is
            // sent.
            ToastsUtils.centerToast(this, "头像读取失败");
        }
    }

    /**
     * Glide shows the default avatar while loading, when url is null and when loading fails, and
     * crops every result to a circle.
     */
    private void showAvatar(String url) {
        Glide.with(this).load(url)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar)
                        .fallback(R.mipmap.icon_default_avatar)
                        .error(R.mipmap.icon_default_avatar)
                        .transform(new CircleCrop())).into(ivAvatar);
    }

    @Override
    public void alertAvatar(int code, String message, String avatar) {
        // On success the returned avatar URL is stored and drawn, and a RefreshEvent tells
        // subscribers to reload the profile.
        if (code == 0) {
            LoginUtil.setHead(this, avatar);
            showAvatar(avatar);
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
        } else {
            ToastsUtils.centerToast(this, message);
            // Code 502 shows the server message first and then logs the user out.
            if (code == 502) loginOut();
        }
    }

    @Override
    public void alertUserInfo(int code, String message) {
        if (code == 0) {
            // Values are read from the fields again when the response arrives, not taken from the
            // JSON that was sent.
            LoginUtil.setNickName(this, etNickname.getText().toString().trim());
            LoginUtil.setSign(this, etSignature.getText().toString().trim());
            LoginUtil.setSchool(this, etUniversity.getText().toString().trim());
            EventBus.getDefault().post(new RefreshEvent("刷新个人中心"));
            ToastsUtils.centerToast(this, "修改成功");
            // Hands result code 1 and the launching intent back to a caller that started this
            // screen for a result.
            setResult(1, getIntent());
            finish();
        } else {
            ToastsUtils.centerToast(this, message);
            if (code == 502) loginOut();
        }
    }

    @Override
    public void getError(String error) {
        // The error text passed in is ignored; every network failure shows the same generic toast.
        ToastsUtils.centerToast(this, "网络不给力，请稍后重试");
    }

    private void loginOut() {
        // Clears the stored login, closes this screen and opens the login screen.
        LoginUtil.exitApp(this);
        finish();
        LoginUtil.goActivityLogin(this);
    }

    /**
     * This and the remaining IView callbacks are empty, because this screen only calls
     * alertUserInfo and alertAvatar on the presenter.
     */
    @Override
    public void cancelAccountVerify(int code, String message, String is_bind, String is_student) {
    }

    @Override
    public void cancelAccount(int code, String message, String apply_code) {
    }

    @Override
    public void myOrder(int code, String message, List<MyOrderBean.DataBean.OrdersBean> ordersBeans, int total) {
    }

    @Override
    public void aliPayOrder(int code, String message, String alipay_order) {
    }

    @Override
    public void getDownloadUr(int code, String message, String url) {
    }

    @Override
    public void discountConversion(int code, String message) {
    }

    @Override
    public void discountCouponList(int code, String message, List<CouponCodeBean> coupons) {
    }

    @Override
    public void getBuyLessons(int code, String message, List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeans, int total) {
    }

    @Override
    public void getTelVerifyCode(int code, String message, String mobile, String verified_token) {
    }

    @Override
    public void getSecurityCenterStatus(int code, String message, AuthenticationBean authenticationBean) {
    }

    @Override
    public void getEmailVerifyCode(int code, String message, String email, String emailToken) {
    }

    @Override
    public void goTelAuthentication(int code, String message) {
    }

    @Override
    public void goEmailAuthentication(int code, String message) {
    }

    @Override
    public void goPasswordAuthentication(int code, String message) {
    }

    @Override
    public void alertTelBindInfo(int code, String message) {
    }

    @Override
    public void alertEmailBindInfo(int code, String message) {
    }

    @Override
    public void alertPasswordBindInfo(int code, String message) {
    }

    @Override
    public void myCollect(int code, String message, List<MyCollectBean.DataBean.CoursesBean> coursesBeans, int total) {
    }

    @Override
    public void buyLessons(int code, String message) {
    }

    @Override
    public void cancelOrder(int code, String message) {
    }
}
