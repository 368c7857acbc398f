/*
 * Shows the lessons of one course category in a pull-to-refresh list. initView creates the
 * presenter, picks a two-column grid on tablets and a single column otherwise, and connects the
 * adapter and the empty view. initData, a retry tap and a pull-down each request the same page,
 * and the presenter answers through getHomeClassLessons or getError. Both callbacks switch the
 * loading and error panels and end the refresh animation. The success callback also starts a
 * one-second loop that redraws the adapter until onDestroy removes it. All other IView callbacks
 * are empty.
 */
package com.ixtetia.comfuture.ui.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.ui.home.activity.SearchActivity;
import com.ixtetia.comfuture.ui.home.adapter.HomeRecommendTwoAdapter;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;
import com.ixtetia.comfuture.utils.ScreenUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChildHomeFragment extends BaseFragment implements IContract.IView, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener {
    @BindView(R.id.rv_List)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    /**
     * Stays 0 when the no-argument constructor is used, because only the int constructor sets it.
     */
    private int categoryId;
    private HomeRecommendTwoAdapter homeChildLessonAdapter;
    private IContract.IPresenter iPresenter;
    private View emptyView;
    /**
     * start and limit never change, and load-more is disabled, so every request fetches the same
     * first batch of up to 200 items from start 0.
     */
    private int start = 0;
    private int limit = 200;

    /**
     * Public no-argument constructor that lets the platform instantiate the fragment.
     */
    public ChildHomeFragment(){

    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_child_home;
    }

    public ChildHomeFragment(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    protected void initView(View view) {
        iPresenter = new PresenterImpl(this);//presenter初始化
        // Inflated with a null parent and then handed to the list, which shows it as the
        // placeholder when there are no items.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.yj_empty_show_layout, null);
        //适配iPad
        if (ScreenUtils.isPad(getActivity())) {
            // Tablets get two cards per row; other devices get a single column.
            GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
            rvList.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvList.setLayoutManager(manager);
        }
        homeChildLessonAdapter = new HomeRecommendTwoAdapter(getActivity());
        rvList.setAdapter(homeChildLessonAdapter);
        rvList.setEmptyView(emptyView);  //设置空数据时页面为空数据缺省页
        rvList.setPullRefreshEnabled(true);     //设置下拉刷新功能
        rvList.setLoadMoreEnabled(false);   //设置上拉加载功能
        rvList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // First load; the result arrives in getHomeClassLessons or, on failure, in getError.
        iPresenter.getHomeClassLessons(start, limit, categoryId);
    }

    @Override
    public void getError(String errorMessage) {
        // Hides the loading panel and shows the error panel, whose tv_error button retries the
        // request through onViewClicked.
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        ToastsUtils.centerToast(getActivity(), errorMessage);
        // Ends a pull-to-refresh animation that may be running, so the user can pull again.
        refreshUI();
    }

    @Override
    public void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> labelBeanList) {

    }

    @Override
    public void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops, List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> recommentCourses, List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {
    }

    @Override
    public void getLessonDetail(int code, String message, LessonDetailInfoBean lessonDetailInfoBean, List<LessonListBean> lessonListBean, List<OutLineBean> outList, OutLineBean selectPosition) {

    }

    @Override
    public void getSearchLessons(int code, String message, List<HomeItemBean> courses, List<HomeItemBean> surprise, String editSearch, int total) {

    }

    @Override
    public void getLikeSearch(int code, String message, List<String> labelBeanList, String editSearch) {

    }

    @Override
    public void getHomeClassLessons(int code, String message, List<HomeItemBean> list, int total) {
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.GONE);
        // A non-zero code keeps the previous list, but the loading and error panels are hidden
        // anyway.
        if (code == 0) {
            homeChildLessonAdapter.setNewList(list);
        }
        refreshUI();
        // keep a single periodic refresh running, while the list is there
        handler.removeCallbacks(runnable);
        // rvList is null after onDestroy, so a late callback does not restart the loop.
        if (rvList != null) {
            handler.post(runnable);
        }
    }


    @Override
    public void lessonProgress(int code, String message, String learnprogress, String type, String taskStatus, String polyvIsEnabled) {

    }

    @Override
    public void h5LessonProgress(int code, String message, String learnprogress, String taskStatus) {

    }

    @Override
    public void discountCouponList(int code, String message, List<DiscountListBean.DataBean> discountList) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void nonPayOrderDetail(int code, String message, NoPayOrderDetailInfoBean.DataBean data) {

    }

    @Override
    public void weChatOrder(int code, String message, WeChatBean weChatBean) {

    }

    @Override
    public void buyLessons(int code, String message) {
    }

    @Override
    public void aliPayOrder(int code, String message, String data) {

    }

    @Override
    public void goCollect(int code, String message) {
    }

    @Override
    public void cancelCollect(int code, String message) {

    }

    @Override
    public void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> mGoods_List) {

    }

    @Override
    public void getDownloadUr(int code, String message, String url) {

    }

    @Override
    public void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }


    @Override
    public void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @OnClick({R.id.ll_search, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // Retry: repeats the same request and shows the loading panel until a callback
                // hides it.
                iPresenter.getHomeClassLessons(start, limit, categoryId);
                isLoadingViewVisible(View.VISIBLE);
                isErrorViewVisible(View.GONE);
                break;
            case R.id.ll_search:
                // Sends an analytics event, then opens the search screen.
                MobclickAgent.onEvent(getActivity(), "sousuoye_enter");//友盟统计搜索部分点击
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }


    /**
     * Bound to the Looper of the thread that creates the fragment, and runnable runs on that
     * thread.
     */
    public Handler handler = new Handler();
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Rebinds every row once per second and reposts itself, so it keeps running until
            // removeCallbacks is called.
            homeChildLessonAdapter.notifyDataSetChanged();
            handler.postDelayed(this, 1000);
        }
    };


    @Override
    public void onRecyclerViewRefresh() {
        // Pull-down refresh repeats the same request; refreshUI stops the animation once the
        // callback arrives.
        iPresenter.getHomeClassLessons(start, limit, categoryId);
    }

    /**
     * Ends whichever animation is running, checking load-more before refresh; it does nothing once
     * rvList has been cleared.
     */
    public void refreshUI() {
        if (rvList != null) {
            if (rvList.isLoading())
                rvList.loadMoreComplete();
            else if (rvList.isRefreshing())
                rvList.refreshComplete();
        }
    }

    @Override
    public void onRecyclerViewLoadMore() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this line the self-reposting runnable would keep touching the adapter after the
        // fragment is gone.
        handler.removeCallbacks(runnable);//停止刷新
        if (rvList != null) {
            // Setting rvList to null makes later presenter callbacks skip refreshUI and skip
            // restarting the loop.
            rvList.destroy();
            rvList = null;
        }

    }


    /**
     * Guarded against null so that a callback arriving when the view is gone does nothing.
     */
    private void isLoadingViewVisible(int isVisible) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(isVisible);
        }
    }

    private void isErrorViewVisible(int isVisible) {
        if (llErrorView != null) {
            llErrorView.setVisibility(isVisible);
        }
    }

}
