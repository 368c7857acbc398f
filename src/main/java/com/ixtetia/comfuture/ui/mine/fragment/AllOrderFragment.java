/*
 * Shows a paged order list with pull-to-refresh and load-more, backed by a presenter that reports
 * results through the view callbacks. initView builds the presenter, empty view and adapter, and
 * initData asks for the first page. The start offset moves in steps of 10 on load-more, returns to
 * 0 on refresh, retry or a successful cancel, and steps back when a load-more fails. myOrder
 * replaces the list when start is 0 and appends otherwise, and total from the last successful
 * response decides when loading stops. Taps on an order route to payment, order detail or lesson
 * screens.
 */
package com.ixtetia.comfuture.ui.mine.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.home.activity.NoPayOrderActivity;
import com.ixtetia.comfuture.ui.mine.activity.MyOrderActivity;
import com.ixtetia.comfuture.ui.mine.activity.OrderDetailActivity;
import com.ixtetia.comfuture.ui.mine.adapter.MyOrderAdapter;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The shared IContract.IView obliges this class to provide every view callback; only getError,
 * myOrder and cancelOrder do any work here.
 */
public class AllOrderFragment extends BaseFragment implements MyOrderAdapter.onItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, View.OnClickListener, IContract.IView {

    @BindView(R.id.rv_order_list)
    PullToRefreshRecyclerView rvOrderList;

    /**
     * Created in initView; initData, refresh, load-more, retry and cancel all call it and assume
     * it exists.
     */
    private IContract.IPresenter iPresenter;
    private MyOrderAdapter myOrderAdapter;
    private View emptyLayout;
    private TextView tv_find_lesson;
    private TextView tv_emptyContent;
    private ImageView iv_emptyImage;
    /**
     * Passed unchanged to every myOrder request and never changed from 0 in this class.
     */
    private int type = 0;
    /**
     * Offset of the next page; load-more adds 10, matching limit only while limit stays 10.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Updated only on a successful myOrder response; load-more compares the adapter's size against
     * it.
     */
    private int total;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        iPresenter = new PresenterImpl(this);

        // Inflated without a parent so the list can host it as its empty view; its find-lesson
        // text gets this fragment as click listener below.
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.yj_empty_find_lesson_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        tv_find_lesson = emptyLayout.findViewById(R.id.tv_find_lesson);
        iv_emptyImage.setImageResource(R.mipmap.empty_icon);
        tv_emptyContent.setText("这里空空如也");
        tv_find_lesson.setText("发现好课");

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvOrderList.setLayoutManager(manager);
        myOrderAdapter = new MyOrderAdapter();
        rvOrderList.setEmptyView(emptyLayout);
        rvOrderList.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnItemClick(this);
        rvOrderList.setPullRefreshEnabled(true);
        rvOrderList.setLoadMoreEnabled(true);
        rvOrderList.setRefreshAndLoadMoreListener(this);

        tv_find_lesson.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Asks for the first page; start is 0 here unless a refresh or load-more has already moved
        // it.
        iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void setOnItem(View view, MyOrderBean.DataBean.OrdersBean bean) {
        // Saves the order's target id for every tap, whichever branch runs, before routing by the
        // id of the clicked view.
        LoginUtil.setCourseId(getActivity(), bean.getTarget_id());
        switch (view.getId()) {
            case R.id.btn_cancel_order://取消订单
                // The confirm label sits on the negative button, which sends cancelOrder; the
                // positive button, labelled cancel, has an empty handler.
                new CommonDialog(getActivity()).builder()
                        .setTitle(null)
                        .setMessage("确认取消当前订单？")
                        .setCancelable(true)
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iPresenter.cancelOrder(bean.getId(), LoginUtil.getToken(getActivity()));
                            }
                        })
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;

            case R.id.btn_pay://立即支付
                MobclickAgent.onEvent(getActivity(), "wodedingdan_lijizhifu_onclick");
                // Both the pay button and an unpaid row open NoPayOrderActivity, passing only the
                // order sn.
                Intent noPayOrderIntent = new Intent(getActivity(), NoPayOrderActivity.class);
                noPayOrderIntent.putExtra("intent_orderSn", bean.getSn());
                startActivity(noPayOrderIntent);
                break;

            case R.id.ll_nonpay_order_item://未支付订单详情
                MobclickAgent.onEvent(getActivity(), "wodedingdan_dingdanliebiao_onclick");
                Intent intent = new Intent(getActivity(), NoPayOrderActivity.class);
                intent.putExtra("intent_orderSn", bean.getSn());
                startActivity(intent);
                break;

            case R.id.ll_pay_order_item://已支付订单详情
                MobclickAgent.onEvent(getActivity(), "wodedingdan_dingdanliebiao_onclick");
                Intent itemintent = new Intent(getActivity(), OrderDetailActivity.class);
                // Passes the whole bean as an extra, which requires OrdersBean to be Serializable
                // or Parcelable.
                itemintent.putExtra("intent_orderDetail", bean);
                startActivity(itemintent);
                break;

            case R.id.btn_start_learn://开始学习
                // Starting to learn marks the source as "my", while a closed order opens the same
                // screen with "other".
                LoginUtil.setSource(getActivity(), "my");
                startActivity(LoginUtil.goLessonDetailActivity(getActivity()));
                break;

            case R.id.ll_close_order_item://已关闭订单，进入课程详情
                LoginUtil.setSource(getActivity(), "other");
                startActivity(LoginUtil.goLessonDetailActivity(getActivity()));
                break;

            default:
                break;
        }
    }

    /**
     * Only the find-lesson text in the empty view uses this listener; the cast means the host
     * activity must be a MyOrderActivity or a ClassCastException is thrown.
     */
    @Override
    public void onClick(View v) {
        //去发现课程
        ((MyOrderActivity) getActivity()).findLesson();
    }

    @Override
    public void onRecyclerViewRefresh() {
        // A refresh always reloads from offset 0, so myOrder replaces the list rather than
        // appending.
        start = 0;
        iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Example with total 25: after the first page the list has 10, so start goes to 10; at 20
        // it goes to 20; at 25 the list is no longer below total and no-more is shown instead of a
        // request.
        if (myOrderAdapter.getListSize() < total) {
            start += 10;
            iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
        } else {
            rvOrderList.setNoMoreDate(true);
        }
    }

    @Override
    public void getError(String errorMessage) {
        // The error view is shown even when a list is already on screen.
        Log.d("请求失败", errorMessage);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        // Undoes the +10 from a failed load-more so the next attempt asks for the same page; a
        // failed refresh leaves start at 0.
        if (rvOrderList != null && rvOrderList.isLoading()) {
            start -= 10; //加载更多失败，偏移退回
        }
        refreshUI();
    }

    @Override
    public void myOrder(int code, String message, List<MyOrderBean.DataBean.OrdersBean> ordersBeans, int total) {
        //隐藏进度
        isLoadingViewVisible(View.GONE);
        // Code 502 is handled apart from other failures: the error view is shown and the host
        // activity's loginOut gets the message, with start left as it is.
        if (code == 502) {
            isErrorViewVisible(View.VISIBLE);
            ((MyOrderActivity) getActivity()).loginOut(message);
        } else if (code == 0) {
            this.total = total;
            // Offset 0 means a first page, refresh or retry, so the list is replaced; any other
            // offset appends a page from load-more.
            if (start == 0) {
                myOrderAdapter.setNewList(ordersBeans);
            } else {
                myOrderAdapter.loadMore(ordersBeans);
            }
            // Stops whichever indicator started this request.
            refreshUI();
        } else {
            isErrorViewVisible(View.VISIBLE);
            if (rvOrderList != null && rvOrderList.isLoading()) {
                start -= 10; //加载更多失败，偏移退回
            }
            refreshUI();
        }
    }

    @Override
    public void cancelOrder(int code, String message) {
        // A successful cancel reloads from offset 0 so the list shows the order's new state; a
        // failure only shows the server message.
        if (code == 0) {
            start = 0;
            iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
        } else {
            ToastsUtils.centerToast(getContext(), message);
        }
    }

    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        //点击错误控件重新加载数据
        if (view.getId() == R.id.tv_error) {
            // Retry hides the error view, shows the loader and restarts from the first page.
            isErrorViewVisible(View.GONE);
            isLoadingViewVisible(View.VISIBLE);
            start = 0;
            iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    /**
     * The null checks matter because the bound views are cleared on unbind, and presenter
     * callbacks can still arrive afterwards.
     */
    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }


    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after destroy so that late callbacks skip the list through the null checks in
        // getError and refreshUI.
        if (rvOrderList != null) {
            rvOrderList.destroy();
            rvOrderList = null;
        }
    }

    public void refreshUI() {
        if (rvOrderList != null) {
            // Load-more is checked before refresh; when neither is running, nothing changes.
            if (rvOrderList.isLoading()) {
                rvOrderList.loadMoreComplete();
            } else if (rvOrderList.isRefreshing()) {
                rvOrderList.refreshComplete();
            }
        }
    }

    /**
     * The account, security, profile, course, coupon and payment callbacks below belong to the
     * shared contract and do nothing in the order list.
     */
    @Override
    public void getTelVerifyCode(int code, String message, String verified_mobile, String verified_token) {

    }

    @Override
    public void goTelAuthentication(int code, String message) {

    }

    @Override
    public void alertTelBindInfo(int code, String message) {

    }

    @Override
    public void getEmailVerifyCode(int code, String message, String verified_email, String verified_token) {

    }

    @Override
    public void goEmailAuthentication(int code, String message) {

    }

    @Override
    public void alertEmailBindInfo(int code, String message) {

    }

    @Override
    public void goPasswordAuthentication(int code, String message) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String message) {

    }

    @Override
    public void cancelAccount(int code, String message, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String message, String is_bind, String is_student) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String message, AuthenticationBean authenticationBean) {

    }

    @Override
    public void alertAvatar(int code, String message, String avatarUrl) {

    }

    @Override
    public void alertUserInfo(int code, String message) {

    }

    @Override
    public void getDownloadUr(int code, String message, String url) {

    }

    @Override
    public void getBuyLessons(int code, String message, List<MyBuyLessonBean.DataBean.CoursesBean> coursesBeans, int total) {

    }

    @Override
    public void myCollect(int code, String message, List<MyCollectBean.DataBean.CoursesBean> courses, int total) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void discountCouponList(int code, String message, List<CouponCodeBean> data) {

    }

    @Override
    public void buyLessons(int code, String message) {

    }

    @Override
    public void aliPayOrder(int code, String message, String aliPayOrder) {

    }
}
