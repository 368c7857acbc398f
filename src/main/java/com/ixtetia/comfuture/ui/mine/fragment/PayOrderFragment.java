/*
 * Shows a paged list of orders of type 2, with pull-to-refresh, load-more, retry and tap actions
 * on each row. initView builds the presenter, the empty view and the list, and initData sends the
 * first myOrder request. Refresh, load-more and retry reuse that request with the shared start
 * offset. Replies in myOrder or getError replace or append rows depending on start, undo a failed
 * load-more step and stop the list's spinner through refreshUI. A 502 reply goes to the host's
 * loginOut, and row taps either open the lesson or open the order details.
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
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Only myOrder and getError act on replies; every other callback of the view interface is empty
 * here.
 */
public class PayOrderFragment extends BaseFragment implements MyOrderAdapter.onItem,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, View.OnClickListener, IContract.IView {

    @BindView(R.id.rv_order_list)
    PullToRefreshRecyclerView rvOrderList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    /**
     * Given to the list as its empty view; its button goes to the host activity's find-lesson
     * flow.
     */
    private View emptyLayout;
    private IContract.IPresenter iPresenter;
    private MyOrderAdapter myOrderAdapter;

    /**
     * Sent as the first argument of every myOrder call from this fragment; OtherOrderFragment
     * sends 3.
     */
    private int type = 2;
    /**
     * Offset of the next page. 0 means replace the list and anything else means append. Refresh
     * and retry set it to 0, load-more adds 10, and a failed load-more takes the 10 back.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Row count from the last successful reply; load-more stops once the adapter holds at least
     * this many rows, and it stays 0 until the first success.
     */
    private int total;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private TextView tv_find_lesson;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View inflate) {
        // The presenter reports back to this fragment, so myOrder and getError receive every
        // reply; the request methods below need it to be set here.
        iPresenter = new PresenterImpl(this);
        // empty view
        emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.yj_empty_find_lesson_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        tv_find_lesson = emptyLayout.findViewById(R.id.tv_find_lesson);
        iv_emptyImage.setImageResource(R.mipmap.empty_icon);
        tv_emptyContent.setText("这里空空如也");
        tv_find_lesson.setText("发现好课");

        //对myOrderList进行配置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvOrderList.setLayoutManager(linearLayoutManager);

        //设置adapter
        myOrderAdapter = new MyOrderAdapter();
        rvOrderList.setEmptyView(emptyLayout);
        rvOrderList.setAdapter(myOrderAdapter);
        // The adapter passes row and button taps to setOnItem together with the tapped order.
        myOrderAdapter.setOnItemClick(this);

        rvOrderList.setPullRefreshEnabled(true);
        rvOrderList.setLoadMoreEnabled(true);
        // Both gestures report back to onRecyclerViewRefresh and onRecyclerViewLoadMore on this
        // fragment.
        rvOrderList.setRefreshAndLoadMoreListener(this);
        // Within the code shown, the empty view's button is the only view that uses onClick.
        tv_find_lesson.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //获取我的订单
        iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void setOnItem(View v, MyOrderBean.DataBean.OrdersBean ordersBean) {
        // The course id is saved for every tap, before the switch, even when the tap goes to the
        // order details.
        LoginUtil.setCourseId(getActivity(), ordersBean.getTarget_id());
        switch (v.getId()) {
            case R.id.btn_start_learn:
                // Tagged "my" (the other-orders list uses "other") before the intent is built from
                // the context alone.
                LoginUtil.setSource(getActivity(), "my");
                startActivity(LoginUtil.goLessonDetailActivity(getActivity()));
                break;
            case R.id.ll_pay_order_item:
                //友盟统计
                MobclickAgent.onEvent(getActivity(), "wodedingdan_dingdanliebiao_onclick");
                //进入订单详情
                Intent orderDetailIntent = new Intent(getActivity(), OrderDetailActivity.class);
                // The whole order bean travels in the intent, so it has to be Serializable or
                // Parcelable for putExtra to accept it.
                orderDetailIntent.putExtra("intent_orderDetail", ordersBean);
                startActivity(orderDetailIntent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The host must be MyOrderActivity, or the cast throws ClassCastException.
        MyOrderActivity myOrderActivity = (MyOrderActivity) getActivity();
        myOrderActivity.findLesson();
    }

    @Override
    public void onRecyclerViewRefresh() {
        // Starting again at offset 0 makes the reply replace the list.
        start = 0;
        iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Example: total 12 and 10 rows shown means 10 < 12, so start goes from 0 to 10 and the
        // second page is fetched. With 12 rows shown, the list shows that there is no more data
        // and nothing is sent.
        if (myOrderAdapter.getListSize() >= total) {
            rvOrderList.setNoMoreDate(true);
            return;
        }
        // Raised before the request so the reply sees a non-zero start and appends.
        start += 10;
        iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void getError(String error) {
        Log.d("请求失败", error);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        // Only an interrupted load-more moves the offset back, so the same page is asked for again
        // next time.
        if (rvOrderList != null && rvOrderList.isLoading()) {
            start -= 10; //加载更多失败，偏移退回
        }
        // Stops the refresh or load-more animation that is still showing.
        refreshUI();
    }

    @Override
    public void myOrder(int code, String message, List<MyOrderBean.DataBean.OrdersBean> data, int total) {
        isLoadingViewVisible(View.GONE);
        // On 502 the server message goes to the host's loginOut and the method returns, so no rows
        // change and refreshUI is not called.
        if (code == 502) {
            isErrorViewVisible(View.VISIBLE);
            MyOrderActivity myOrderActivity = (MyOrderActivity) getActivity();
            myOrderActivity.loginOut(message);
            return;
        }
        //获取订单
        if (code == 0) {
            // Saved for the next load-more comparison.
            this.total = total;
            // start is 0 after the first load, a refresh or a retry, so those replies replace the
            // rows; later pages are appended.
            if (start == 0) {
                myOrderAdapter.setNewList(data);
            } else {
                myOrderAdapter.loadMore(data);
            }
        } else {
            // For any other code, the error panel and the message are shown, and a pending
            // load-more step is undone as in getError.
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(getActivity(), message);
            if (rvOrderList != null && rvOrderList.isLoading()) {
                start -= 10; //加载更多失败，偏移退回
            }
        }
        refreshUI();
    }

    /**
     * This and the other empty callbacks below belong to the shared view interface and have no
     * effect on this screen.
     */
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

    @Override
    public void getSecurityCenterStatus(int code, String message, AuthenticationBean authenticationBean) {

    }

    @Override
    public void cancelOrder(int code, String message) {

    }

    @Override
    public void getTelVerifyCode(int code, String message, String verified_mobile, String verified_token) {

    }

    @Override
    public void goTelAuthentication(int code, String message) {

    }

    @Override
    public void getEmailVerifyCode(int code, String message, String verified_email, String verified_token) {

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
    public void alertUserInfo(int code, String message) {

    }

    @Override
    public void discountCouponList(int code, String message, List<CouponCodeBean> data) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void alertAvatar(int code, String message, String avatarUrl) {

    }

    @Override
    public void getDownloadUr(int code, String message, String url) {
    }

    @Override
    public void cancelAccount(int code, String message, String applyCode) {

    }

    @Override
    public void cancelAccountVerify(int code, String message, String is_bind, String is_student) {

    }

    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        // Retry swaps the error panel for the loading panel and refetches from offset 0, replacing
        // the current rows.
        switch (view.getId()) {
            case R.id.tv_error:
                isErrorViewVisible(View.GONE);
                isLoadingViewVisible(View.VISIBLE);
                start = 0;
                //重新请求订单列表
                iPresenter.myOrder(type, start, limit, LoginUtil.getToken(getActivity()));
                break;
            default:
                break;
        }
    }

    /**
     * Guarded against null because unbinding clears the bound views while replies may still
     * arrive.
     */
    private void isLoadingViewVisible(int visible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visible);
        }
    }


    /**
     * Uses the same null guard as the loading panel.
     */
    private void isErrorViewVisible(int visible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visible);
        }
    }

    /**
     * Destroys the list and nulls the field, so later replies skip every step that touches the
     * list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rvOrderList != null) {
            rvOrderList.destroy();
            rvOrderList = null;
        }
    }

    //刷新页面
    public void refreshUI() {
        //完成刷新操作
        if (rvOrderList != null) {
            // Load-more is checked before refresh, so only one of the two completion calls runs.
            if (rvOrderList.isLoading()) {
                rvOrderList.loadMoreComplete();
            } else if (rvOrderList.isRefreshing()) {
                rvOrderList.refreshComplete();
            }
        }
    }

}
