/*
 * Shows the user's coupons and, when opened for a course, lets them pick some and hand the choice
 * back to the caller. initView reads the mode and previously chosen codes from the launching
 * intent, then asks the presenter for the list. The presenter answers through discountCouponList,
 * which marks coupons already chosen and rebuilds the two selection counters. setOnItem then uses
 * those counters to apply the stacking rules, and btn_sure turns the selection into a result.
 * Redeeming a code goes from the text watcher (enables the button) to a click, then to
 * discountConversion, which reloads the list on success.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.content.Intent;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.mine.adapter.DiscountAdapter;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.HideInputUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的优惠券列表
 */
public class DiscountActivity extends BaseActivity implements OnRefreshListener, IContract.IView, DiscountAdapter.onItem, TextWatcher {

    /**
     * View fields filled by DiscountActivity_ViewBinding; they are null again after unbind, which
     * is why the visibility helpers check for null.
     */
    @BindView(R.id.tv_top_title) TextView tvTopTitle;
    @BindView(R.id.rv_discount) PullToRefreshRecyclerView rvDiscount;

    @BindView(R.id.btn_sure) TextView btnSure; //确定所选优惠券
    @BindView(R.id.srl_refresh) SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_loading_view) LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message) TextView tvErrorMessage;
    @BindView(R.id.ll_error_view) LinearLayout llErrorView;
    @BindView(R.id.tv_error) TextView tvError;
    @BindView(R.id.et_discount) EditText etDiscount;
    @BindView(R.id.btn_exchange) Button btnExchange;

    /**
     * Views of the empty-state layout, inflated by hand in initView and handed to the list as its
     * empty view.
     */
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private View emptyLayout;
    private String courderId; //课程ID
    private IContract.IPresenter iPresenter;
    private Intent intent;
    private int statusCode; // 1 全部优惠券 ； 2 课程优惠券
    private DiscountAdapter discountAdapter;
    private List<CouponCodeBean> couponList = new ArrayList<>();
    /**
     * unSelected counts selected coupons whose is_multiply is "0" (not stackable), selected counts
     * selected stackable ones; setOnItem relies on them matching the isSelect flags in couponList.
     */
    private int unSelected, selected;
    /**
     * Codes chosen earlier, read from the "couponList" extra; may be null when the caller passed
     * none.
     */
    private ArrayList<String> mOrderCodeList;
    /**
     * Accumulates the codes of selected coupons on btn_sure and is returned under "codeList".
     */
    private ArrayList<String> codeList = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_discount;
    }

    @Override
    protected void initView() {
        courderId = LoginUtil.getCourseId(this);

        // Inflated without a parent because it is only passed to setEmptyView below.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.yj_empty_discount_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);

        iv_emptyImage.setImageResource(R.mipmap.discount_image);
        tv_emptyContent.setText(R.string.emptyDiscount);

        iPresenter = new PresenterImpl(this);

        intent = getIntent();

        // Defaults to 1 (all coupons, no confirm button) when the caller sets no mode.
        statusCode = intent.getIntExtra("intent_statusCode", 1);
        mOrderCodeList = intent.getStringArrayListExtra("couponList");

        // The list itself never scrolls vertically, since canScrollVertically always returns
        // false.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDiscount.setLayoutManager(linearLayoutManager);
        discountAdapter = new DiscountAdapter(this);
        rvDiscount.setAdapter(discountAdapter);
        rvDiscount.setEmptyView(emptyLayout);
        discountAdapter.setOnItemClick(this);

        srlRefresh.setOnRefreshListener(this);
        etDiscount.addTextChangedListener(this);
        //当EditText没数据时，按钮不可点
        btnExchange.setClickable(false);
        btnExchange.setEnabled(false);
        //当EditText没数据时，背景是灰色颜色
        etDiscount.setSelected(false);

        //预设status 1 全部优惠券 2 课程优惠券
        if (statusCode == 1) {
            // An empty course id requests every coupon; mode 2 below passes the course id instead.
            iPresenter.discountCouponList("", LoginUtil.getToken(this));
            btnSure.setVisibility(View.GONE);
        } else { // statusCode ==2
            iPresenter.discountCouponList(courderId, LoginUtil.getToken(this));
            btnSure.setVisibility(View.VISIBLE);
            rvDiscount.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("优惠券");
    }

    @OnClick({R.id.iv_top_turn, R.id.btn_exchange, R.id.btn_sure, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn: // 返回
                finish();
                break;
            //兑换优惠券
            case R.id.btn_exchange:
                //防止重复点击
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                // The code is trimmed before the check and before sending, so input of only spaces
                // ends in the prompt toast rather than a request.
                if (!etDiscount.getText().toString().trim().isEmpty()) {
                    iPresenter.discountConversion(etDiscount.getText().toString().trim(), LoginUtil.getToken(this));
                } else {
                    ToastsUtils.centerToast(this, "请输入您的优惠码");
                }
                break;
            case R.id.btn_sure: //确定优惠券
                double rateValue = 0; //优惠率
                // Sums the rate strings of selected coupons, e.g. two selected with rates "5" and
                // "10" give rateValue 15.0; a rate that is not a number makes parseDouble throw.
                for (int i = 0; i < couponList.size(); i++) {
                    if (couponList.get(i).isSelect()) {
                        codeList.add(couponList.get(i).getCode());
                        rateValue += Double.parseDouble(couponList.get(i).getRate());
                    }
                }
                // The launching intent is reused as result data, so its original extras go back to
                // the caller alongside rateValue and codeList.
                intent.putExtra("rateValue", rateValue);
                intent.putExtra("codeList", codeList);
                // Result code 1 is what the caller receives for a confirmed selection; the back
                // arrow finishes without setting a result.
                setResult(1, intent);
                finish();
                break;
            case R.id.tv_error: //加载失败
                // A state of -1 means no network, so the error page stays; otherwise it reloads
                // with the same mode-dependent request as initView.
                if (NetworkStateUtil.getNetWorkState(DiscountActivity.this) == -1) {
                    // 没有网络，继续显示错误页面
                    isErrorViewVisible(View.VISIBLE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    if (statusCode == 1) {
                        iPresenter.discountCouponList("", LoginUtil.getToken(this));
                    } else { // statusCode ==2
                        iPresenter.discountCouponList(courderId, LoginUtil.getToken(this));
                    }
                }
                break;
        }
    }
    @Override
    public void getError(String error) {
        // Any failed request from the presenter ends here: the loading view is swapped for the
        // error view.
        Log.d("请求失败", error);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the pull-to-refresh animation after 500 ms whatever the request outcome; the list
        // itself updates only when discountCouponList is called back.
        refreshLayout.finishRefresh(500);
        if (statusCode == 1) {
            iPresenter.discountCouponList("", LoginUtil.getToken(this));
        } else { // statusCode ==2
            iPresenter.discountCouponList(courderId, LoginUtil.getToken(this));
        }
    }

    @Override
    public void discountConversion(int code, String msg) {
        // Code 0 means the code was redeemed: the input is cleared and the list reloaded so the
        // new coupon appears; any other code only shows the server message.
        if (code == 0) {
            etDiscount.setText("");
            //兑换的串码后，记得置为0，不然同时两种无法勾选啊
            unSelected = 0;
            selected = 0;
            if (statusCode == 1) {
                iPresenter.discountCouponList("", LoginUtil.getToken(this));
            } else { // statusCode ==2
                iPresenter.discountCouponList(courderId, LoginUtil.getToken(this));
            }
            ToastsUtils.centerToast(this, msg);
        } else {
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> codeBeans) {
        isLoadingViewVisible(View.GONE);
        // couponList is replaced before the code is checked and is the same list later given to
        // the adapter, so adapter positions in setOnItem index it directly.
        couponList = codeBeans;
        // Code 502 shows the message, calls LoginUtil.exitApp and closes this screen.
        if (code == 502) {
            ToastsUtils.centerToast(this, msg);
            isErrorViewVisible(View.VISIBLE);
            // 退出app
            LoginUtil.exitApp(this);
            finish();
        } else if (code == 0) {
            isErrorViewVisible(View.GONE);
            //选中状态按新列表重新计算
            unSelected = 0;
            selected = 0;
            // Re-marks coupons whose code is in mOrderCodeList and recounts them, e.g. two earlier
            // codes, one with is_multiply "0" and one "1", give unSelected 1 and selected 1.
            for (int i = 0; i < codeBeans.size(); i++) {
                CouponCodeBean couponCodeBean = codeBeans.get(i);
                //优惠券的优惠码如果已经选择
                if (mOrderCodeList != null && mOrderCodeList.contains(couponCodeBean.getCode())) {
                    couponCodeBean.setSelect(true);
                    if (couponCodeBean.getIs_multiply().equals("0")) {
                        unSelected += 1;
                    } else {
                        selected += 1;
                    }
                } else {
                    couponCodeBean.setSelect(false);
                }
            }
            discountAdapter.setNewData(codeBeans);
        } else {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void setOnItem(View view, int position) {
        if (statusCode == 2) {
            CouponCodeBean couponCodeBean = couponList.get(position);
            //已选
            if (couponCodeBean.isSelect()) {
                couponCodeBean.setSelect(false);
                if (couponCodeBean.getIs_multiply().equals("0")) { //0:不可叠加  1:可叠加
                    unSelected -= 1;
                } else {
                    selected -= 1;
                }
            } else { //未选
                if (couponCodeBean.getIs_multiply().equals("0")) {
                    if (selected > 0 || unSelected > 0) {
                        ToastsUtils.centerToast(this, "您选择的券为不可叠加券");
                    } else {
                        couponCodeBean.setSelect(true);
                        unSelected += 1;
                    }
                } else {
                    if (unSelected > 0) {
                        ToastsUtils.centerToast(this, "您已选不可叠加券");
                    } else {
                        couponCodeBean.setSelect(true);
                        selected += 1;
                    }
                }
            }
            // The payload string makes the adapter rebind only that row rather than the whole
            // list.
            discountAdapter.notifyItemChanged(position, "刷新优惠券选中状态");
        }
    }

    /**
     * This and the following contract callbacks through getDownloadUr have empty bodies; this
     * screen reacts only to the coupon ones.
     */
    @Override
    public void buyLessons(int code, String jsonMsg) {

    }

    @Override
    public void getBuyLessons(int code, String jsonMsg, List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeanList, int total) {

    }

    @Override
    public void myCollect(int code, String jsonMsg, List<MyCollectBean.DataBean.CoursesBean> dataList, int total) {

    }

    @Override
    public void myOrder(int code, String error, List<MyOrderBean.DataBean.OrdersBean> ordersBeans, int total) {

    }

    @Override
    public void cancelOrder(int code, String msg) {

    }

    @Override
    public void aliPayOrder(int code, String jsonMsg, String order) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String error, AuthenticationBean authenticationBean) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String error, String data) {

    }

    @Override
    public void getTelVerifyCode(int code, String msg, String verified_mobile, String verified_token) {

    }

    @Override
    public void goTelAuthentication(int code, String jsonMsg) {

    }

    @Override
    public void alertTelBindInfo(int code, String error) {

    }

    @Override
    public void getEmailVerifyCode(int code, String msg, String verified_email, String verified_token) {

    }

    @Override
    public void goEmailAuthentication(int code, String jsonMsg) {

    }

    @Override
    public void alertEmailBindInfo(int code, String error) {

    }

    @Override
    public void goPasswordAuthentication(int code, String jsonMsg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String error) {

    }

    @Override
    public void cancelAccount(int code, String jsonMsg, String apply_code) {

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String is_bind, String is_student) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String downloadUrl) {

    }

    //需要重写dispatchTouchEvent方法，在方法中通过判断点击的是否是输入框
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(view, ev)) {
                //隐藏键盘
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //隐藏键盘
    private void hideSoftInput(IBinder token) {
        // getCurrentFocus can be null, giving a null token, in which case nothing is hidden.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even spaces, enables the exchange button and marks the field
        // selected for its background; clearing it disables the button again.
        if (s.toString().length() > 0) {
            etDiscount.setSelected(true);
            btnExchange.setEnabled(true);
            btnExchange.setClickable(true);
        } else {
            etDiscount.setSelected(false);
            btnExchange.setEnabled(false);
            btnExchange.setClickable(false);
        }

    }

    /**
     * 设置错误页面是否可见
     *
     * @param visibility View 的可见性
     */
    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }

    /**
     * 设置加载页面是否可见
     *
     * @param visibility View 的可见性
     */
    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }
}
