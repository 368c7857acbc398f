/*
 * Shows the signed-in user's collected courses as a paged, pull-to-refresh list, and opens a
 * course's detail page when a row is tapped. Each page is requested through the presenter using
 * the shared offset start and the page size limit. The presenter answers through myCollect, which
 * replaces the adapter list when start is 0, appends to it otherwise, and records total for the
 * load-more check. Refresh, retry and load-more each set start before calling the presenter, and a
 * failed load-more steps start back by 10 so the same page is asked for again. refreshUI runs
 * after each handled response to end the list's loading or refreshing indicator.
 */
package com.ixtetia.comfuture.ui.mine.activity;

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
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.mine.adapter.MyCollectAdapter;
import com.ixtetia.comfuture.ui.mine.entity.AuthenticationBean;
import com.ixtetia.comfuture.ui.mine.entity.CouponCodeBean;
import com.ixtetia.comfuture.ui.mine.entity.MyCollectBean;
import com.ixtetia.comfuture.ui.mine.entity.MyOrderBean;
import com.ixtetia.comfuture.ui.mine.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * Of the presenter callbacks implemented here, only myCollect and getError have bodies; the others
 * are empty.
 */
public class MyCollectActivity extends BaseActivity implements IContract.IView, MyCollectAdapter.onItem, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, View.OnClickListener {

    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    private MyCollectAdapter myCollectAdapter;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    /**
     * Built in code instead of bound from the layout, because it is handed to the list as its
     * empty view.
     */
    private View emptyLayout;
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent,tv_find_lesson;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    private IContract.IPresenter iPresenter;
    /**
     * start is the offset of the last requested page, limit is the page size, and total is the
     * count from the last successful response. Example with total 25: pages are requested at start
     * 0, 10 and 20. After the third page the adapter holds 25 rows, and 25 >= 25 stops further
     * loading.
     */
    private int start = 0, limit = 10,total;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        // The presenter is given this activity as its view, so results come back through myCollect
        // or getError.
        iPresenter = new PresenterImpl(this);
        // Inflated with no parent because setEmptyView below attaches it to the list.
        emptyLayout = LayoutInflater.from(this).inflate(R.layout.yj_empty_find_lesson_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        tv_find_lesson = emptyLayout.findViewById(R.id.tv_find_lesson);
        iv_emptyImage.setImageResource(R.mipmap.empty_icon);
        tv_emptyContent.setText("这里空空如也");
        tv_find_lesson.setText("发现好课");

        tvTopTitle.setText("我的收藏");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLessonList.setLayoutManager(manager);
        myCollectAdapter = new MyCollectAdapter(this);
        rvLessonList.setAdapter(myCollectAdapter);
        rvLessonList.setEmptyView(emptyLayout);
        myCollectAdapter.setOnItemClick(this);

        rvLessonList.setPullRefreshEnabled(true);
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);

        // The empty view's button is handled by onClick, which closes this screen with result 1.
        tv_find_lesson.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first request uses the initial start of 0, so its response goes through setNewList.
        iPresenter.myCollect(LoginUtil.getToken(this), start, limit);
    }

    @OnClick({R.id.iv_top_turn, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top_turn:
                finish();
                break;
            case R.id.tv_error:
                // A network state of -1 counts as offline here: the error view stays up and no
                // request is sent.
                if (NetworkStateUtil.getNetWorkState(this) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    // Retry restarts from the first page, so the response replaces the list
                    // instead of appending to it.
                    start = 0;
                    iPresenter.myCollect(LoginUtil.getToken(this), start, limit);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Result code 1 is returned to the launching activity together with the intent that
        // started this one.
        setResult(1, getIntent());
        finish();
    }

    @Override
    public void setOnItem(View v, MyCollectBean.DataBean.CoursesBean dataBean) {
        // Taps that arrive too soon after the previous one are dropped, so only one detail screen
        // opens.
        if (NoFastClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rl_list_item:
                // The course id and source are stored through LoginUtil before
                // goLessonDetailActivity builds the intent.
                LoginUtil.setCourseId(this, dataBean.getCourseId());
                LoginUtil.setSource(this, "other");
                startActivity(LoginUtil.goLessonDetailActivity(this));
                break;
        }
    }

    @Override
    public void getError(String errorMessage) {
        Log.d("请求失败",errorMessage);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        // isLoading tells a load-more apart from a refresh, and only a load-more rolls back the
        // offset. Example: a failed request at start 20 resets start to 10, so the next load-more
        // asks for 20 again.
        if (rvLessonList != null && rvLessonList.isLoading()) {
            start -= 10; //加载更多失败，偏移退回
        }
        refreshUI();
    }

    @Override
    public void myCollect(int code, String msg, List<MyCollectBean.DataBean.CoursesBean> coursesBeans,int total) {
        isLoadingViewVisible(View.GONE);
        // Code 502 shows the message, clears the login and opens the login screen, then closes
        // this one. The return skips refreshUI.
        if (code == 502) {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, msg);
            loginOut();
            finish();
            return;
        }
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            this.total = total;
            // start is 0 for the initial load, a refresh and a retry, so those responses replace
            // the list. Every later page is appended.
            if (start == 0) {
                myCollectAdapter.setNewList(coursesBeans);
            } else {
                myCollectAdapter.loadMore(coursesBeans);
            }
        } else {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(this, msg);
            // Same rollback as in getError: a server-side failure during load-more must not skip a
            // page.
            if (rvLessonList != null && rvLessonList.isLoading()) {
                start -= 10; //加载更多失败，偏移退回
            }
        }
        // Runs on both success and failure, so the pull or load-more indicator always stops.
        refreshUI();
    }

    @Override
    public void alertEmailBindInfo(int code, String msg) {

    }

    @Override
    public void alertPasswordBindInfo(int code, String msg) {

    }

    @Override
    public void alertTelBindInfo(int code, String msg) {

    }

    @Override
    public void alertAvatar(int code, String msg, String updated_avatar) {

    }

    @Override
    public void alertUserInfo(int code, String msg) {

    }

    @Override
    public void goTelAuthentication(int code,String msg) {

    }
    @Override
    public void getTelVerifyCode(int code,String msg,String verified_mobile,String verified_token) {

    }
    @Override
    public void goPasswordAuthentication(int code,String msg){

    }
    @Override
    public void getSecurityCenterStatus(int code, String msg, AuthenticationBean authenticationBean){

    }
    @Override
    public void goEmailAuthentication(int code, String msg){

    }
    @Override
    public void getEmailVerifyCode(int code, String msg, String verified_email, String verified_token){

    }
    @Override
    public void aliPayOrder(int code, String msg, String alipay_order){

    }
    @Override
    public void getDownloadUr(int code, String msg, String url){

    }
    @Override
    public void cancelAccount(int code, String msg, String apply_code){

    }

    @Override
    public void cancelAccountVerify(int code, String msg, String is_bind, String is_student){

    }

    @Override
    public void discountConversion(int code, String msg){

    }

    /**
     * The null check covers responses that arrive after the view fields have been cleared by
     * unbinding.
     */
    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    /**
     * Same null guard as isLoadingViewVisible.
     */
    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }
    @Override
    public void onRecyclerViewRefresh() {
        start = 0;
        iPresenter.myCollect(LoginUtil.getToken(this), start, limit);
    }

    @Override
    public void onRecyclerViewLoadMore() {
        // When the adapter already holds total rows, the footer is marked as having no more data
        // and no request is sent. Example: 10 rows with total 10 stops here.
        if (myCollectAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
        } else {
            // Moves one page of 10 forward. getError and myCollect undo this if the request fails.
            start += 10;
            iPresenter.myCollect(LoginUtil.getToken(this), start, limit);
        }
    }

    /**
     * The loading state is checked first, so a load-more completion takes priority over a refresh
     * completion.
     */
    public void refreshUI() {
        if (rvLessonList != null) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
    }

    @Override
    public void cancelOrder(int code,String msg) {

    }
    @Override
    public void buyLessons(int code,String msg) {

    }
    @Override
    public void myOrder(int code, String msg, List<MyOrderBean.DataBean.OrdersBean> orders,int total) {

    }
    @Override
    public void discountCouponList(int code, String msg, List<CouponCodeBean> data) {

    }

    @Override
    public void getBuyLessons(int code, String msg, List<MyBuyLessonBean.DataBean.CoursesBean> courses,int total) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is destroyed and the field nulled, so getError, myCollect and refreshUI skip
        // any list work if a response arrives later.
        if(rvLessonList != null){
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }
    /**
     * Clears the stored login before opening the login screen.
     */
    private void loginOut(){
        LoginUtil.exitApp(this);
        LoginUtil.goActivityLogin(this);
    }
}
