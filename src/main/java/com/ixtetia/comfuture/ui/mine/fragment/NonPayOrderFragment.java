/*
 * One tab of the order list: it asks the presenter for pages of 10 orders, shows them with
 * pull-to-refresh and load-more, and swaps in empty, loading and error views. Each item can open
 * the order page, pay (the same page) or cancel after a confirm dialog. The field start is the
 * page offset and is shared by every request and callback. myOrder replaces the list when start is
 * 0 and appends otherwise, and a failed load-more moves start back by 10. refreshUI ends whichever
 * spinner is running once a response arrives.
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
import com.ixtetia.comfuture.ui.mine.adapter.MyOrderAdapter;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.comfuture.view.CommonDialog;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NonPayOrderFragment extends BaseFragment implements MyOrderAdapter.onItem
        , PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, View.OnClickListener, IContract.IView {


    @BindView(R.id.rv_order_list)
    PullToRefreshRecyclerView rvOrderList;
    private MyOrderAdapter myOrderAdapter;
    /**
     * Sent unchanged with every myOrder request and never changed in this class.
     */
    private int type = 1;
    /**
     * Offset of the page being requested. It is 0 for the first page and grows by 10 per
     * load-more, and the myOrder callback reads it to choose between replace and append.
     */
    private int start = 0;
    private int limit = 10;
    private IContract.IPresenter iPresenter;
    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private TextView tv_find_lesson;

    /**
     * Order count reported by the last successful response, compared with the adapter size to
     * decide whether more pages exist.
     */
    private int total;

    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    @Override
    protected void initView(View inflate) {
        // The presenter gets this fragment as its view, so every request below answers through the
        // IView callbacks further down.
        iPresenter = new PresenterImpl(this);

        // Inflated without a parent and handed to the list as its empty view, so it shows whenever
        // the adapter has no rows.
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
        // Initial load uses start 0, so the response fills the adapter with setNewList.
        iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void setOnItem(View view, MyOrderBean.DataBean.OrdersBean bean) {
        // Runs before the switch, so the course id is stored on every item click, cancel included.
        LoginUtil.setCourseId(getActivity(), bean.getTarget_id());
        switch (view.getId()) {
            case R.id.ll_nonpay_order_item://订单列表点击事件
                MobclickAgent.onEvent(getActivity(), "wodedingdan_dingdanliebiao_onclick");
                Intent intent = new Intent(getActivity(), NoPayOrderActivity.class);
                intent.putExtra("intent_orderSn", bean.getSn());
                startActivity(intent);
                break;
            case R.id.btn_pay:
                //立即支付,跳转付款页面
                MobclickAgent.onEvent(getActivity(), "wodedingdan_lijizhifu_onclick");
                // The analytics event above is logged even when a quick repeat tap is dropped
                // here.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                Intent intent1 = new Intent(getActivity(), NoPayOrderActivity.class);
                intent1.putExtra("intent_orderSn", bean.getSn());
                startActivity(intent1);
                break;
            case R.id.btn_cancel_order:
                // The button set with setNegativeButton carries the confirm label and sends the
                // cancel request; the other button's handler does nothing.
                new CommonDialog(getActivity()).builder()
                        .setTitle(null)
                        .setMessage("确认取消当前订单？")
                        .setCancelable(true)
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The result comes back through cancelOrder, which reloads the
                                // first page on success.
                                iPresenter.cancelOrder(bean.getId(), LoginUtil.getToken(getActivity()));
                            }
                        })
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        //发现好课
        MyOrderActivity activity = (MyOrderActivity) getActivity();
        activity.findLesson();
    }


    @Override
    public void onRecyclerViewRefresh() {
        // Reset so the myOrder callback treats the response as a fresh first page and replaces the
        // list.
        start = 0;
        iPresenter.myOrder(type, 0, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // With total 25, the first load gives 10 rows, then start 10 gives 20 and start 20 gives
        // 25. On the next pull 25 >= 25, so the list is marked as having no more and no request
        // goes out.
        if (myOrderAdapter.getListSize() >= total) {
            rvOrderList.setNoMoreDate(true);
        } else {
            // The step is fixed at 10, which matches limit, so offsets stay aligned with page
            // boundaries.
            start += 10;
            iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    @OnClick({R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // The retry hides the error, shows the loading view and reloads from the first
                // page.
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                start = 0;
                iPresenter.myOrder(type, 0, limit, LoginUtil.getToken(getActivity()));
                break;
        }
    }

    @Override
    public void getError(String errorMessage) {
        Log.d("请求失败", errorMessage);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        // isLoading is true only while a load-more is running. Moving start back makes the next
        // pull ask for the same page again.
        if (rvOrderList != null && rvOrderList.isLoading()) {
            start -= 10; //加载更多失败，偏移退回
        }
        refreshUI();
    }

    @Override
    public void myOrder(int code, String message, List<MyOrderBean.DataBean.OrdersBean> list, int total) {
        isLoadingViewVisible(View.GONE);
        // Code 502 passes the message to the host's loginOut and leaves the list unchanged.
        if (code == 502) {
            isErrorViewVisible(View.VISIBLE);
            MyOrderActivity myOrderActivity = (MyOrderActivity) getActivity();
            myOrderActivity.loginOut(message);
        } else if (code == 0) {
            isErrorViewVisible(View.GONE);
            this.total = total;
            // start is 0 after initial load, refresh, retry or cancel, so the list is replaced;
            // any other offset came from load-more and is appended.
            if (start == 0) {
                myOrderAdapter.setNewList(list);
            } else {
                myOrderAdapter.loadMore(list);
            }
        } else {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(getActivity(), message);
            if (rvOrderList != null && rvOrderList.isLoading()) {
                start -= 10; //加载更多失败，偏移退回
            }
        }
        // Runs for every code so the refresh or load-more spinner never stays stuck.
        refreshUI();

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_order;
    }

    //取消订单
    @Override
    public void cancelOrder(int code, String message) {
        // On success the first page is fetched again so the cancelled order's new state replaces
        // the old rows.
        if (code == 0) {
            start = 0;
            iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
        } else {
            ToastsUtils.centerToast(getContext(), message);
        }

    }

    /**
     * This and the IView callbacks below are empty; this screen acts only on myOrder, getError and
     * cancelOrder.
     */
    @Override
    public void alertAvatar(int code, String message, String avatar_img) {

    }

    @Override
    public void alertEmailBindInfo(int code, String message) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String message) {

    }

    @Override
    public void alertTelBindInfo(int code, String message) {

    }

    @Override
    public void alertUserInfo(int code, String message) {

    }

    @Override
    public void cancelAccount(int code, String message, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String message, String is_bind, String is_student) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void discountCouponList(int code, String message, List<CouponCodeBean> coupon_code) {

    }

    @Override
    public void getDownloadUr(int code, String message, String download_url) {

    }

    @Override
    public void getEmailVerifyCode(int code, String message, String email, String emailToken) {

    }

    @Override
    public void getSecurityCenterStatus(int code, String message, AuthenticationBean data) {

    }

    @Override
    public void getTelVerifyCode(int code, String message, String mobile, String verified_token) {

    }

    @Override
    public void goEmailAuthentication(int code, String message) {

    }

    @Override
    public void goPasswordAuthentication(int code, String message) {

    }

    @Override
    public void goTelAuthentication(int code, String message) {

    }


    @Override
    public void aliPayOrder(int code, String message, String aliPayOrder) {

    }

    @Override
    public void buyLessons(int code, String message) {

    }

    @Override
    public void getBuyLessons(int code, String message, List<MyBuyLessonBean.DataBean.CoursesBean> courses, int total) {

    }

    @Override
    public void myCollect(int code, String message, List<MyCollectBean.DataBean.CoursesBean> courses, int total) {

    }

    /**
     * Null check because bound views are cleared when the fragment's views go away, and a
     * presenter response may still arrive afterwards.
     */
    private void isLoadingViewVisible(int visible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }

    private void isErrorViewVisible(int visible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and nulled here, so later callbacks skip it through their null
        // checks.
        if (rvOrderList != null) {
            rvOrderList.destroy();
            rvOrderList = null;
        }
    }

    /**
     * Only one spinner is finished per call, and load-more is checked first when both flags might
     * be set.
     */
    public void refreshUI() {
        if (rvOrderList != null) {
            if (rvOrderList.isLoading()) {
                rvOrderList.loadMoreComplete();
            } else if (rvOrderList.isRefreshing()) {
                rvOrderList.refreshComplete();
            }
        }
    }
}
