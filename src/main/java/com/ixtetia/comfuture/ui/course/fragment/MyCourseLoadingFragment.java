/*
 * Shows the signed-in user's paged list of courses still being studied (type 1) and keeps it in
 * step with the server. initView wires up the presenter, adapter, empty view and both refresh
 * listeners. initData, pull-to-refresh, the retry button and a RefreshEvent each reset start to 0
 * and ask the presenter for the first page, while load-more moves start forward by 10. Every
 * request answers through getBuyLessons or getError, which switch between the loading, error and
 * empty views, replace or append the adapter data, and then call refreshUI to stop whichever
 * animation started the request. Tapping an item opens the course detail screen, and the progress
 * that screen returns is written back into the tapped course.
 */
package com.ixtetia.comfuture.ui.course.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.ui.course.adapter.MyCourseAdapter;
import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;
import com.ixtetia.comfuture.ui.course.entity.RefreshEvent;
import com.ixtetia.comfuture.ui.course.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.course.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.enter.activity.MainActivity;
import com.ixtetia.comfuture.utils.ScreenUtils;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的正在学习课程列表页
 */
public class MyCourseLoadingFragment extends BaseFragment implements MyCourseAdapter.onItem,
        PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener,
        OnRefreshListener,
        IContract.IView,
        View.OnClickListener {

    /**
     * Bound by ButterKnife from fragment_my_course_loading; the visibility helpers and refreshUI
     * null-check these views before touching them.
     */
    @BindView(R.id.rv_lesson_list)
    PullToRefreshRecyclerView rvLessonList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Holds the loaded courses; onRecyclerViewLoadMore compares its getListSize with total to
     * decide whether another page may be fetched.
     */
    private MyCourseAdapter myCourseAdapter;
    /**
     * 传入类型，1为正在学习，2为已过期
     */
    private int type = 1;
    /**
     * The SmartRefreshLayout that last fired onRefresh; it stays null until the first pull, and
     * refreshUI uses it to end that pull's animation.
     */
    private RefreshLayout refreshlayout;
    /**
     * 开始调用
     */
    private int start = 0;
    /**
     * 条数
     */
    private int limit = 10;
    /**
     * 总数
     */
    private int total;
    //p层
    private IContract.IPresenter iPresenter;

    //空视图布局
    private View emptyLayout;
    /**
     * Views inside the inflated empty layout; initView fills them with the icon and text for an
     * empty list.
     */
    private ImageView iv_emptyImage;
    private TextView tv_emptyContent;
    private TextView tv_find_lesson;
    // 用于处理从详情页返回时更新进度显示
    private MyBuyLessonBean.DataBean.CoursesBean dataBean;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_course_loading;
    }

    /**
     * 初始化视图
     *
     * @param inflate
     */
    @Override
    protected void initView(View inflate) {
        // The guard avoids the exception EventBus throws on a second register if initView runs
        // again while this fragment is still subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The presenter calls back into this fragment through IContract.IView, so results arrive
        // in getBuyLessons and getError.
        iPresenter = new PresenterImpl(this);
        // Inflated without a parent so that the list can take it as its empty view further down.
        emptyLayout = LayoutInflater.from(getContext()).inflate(R.layout.yj_empty_find_lesson_layout, null);
        iv_emptyImage = emptyLayout.findViewById(R.id.iv_emptyImage);
        tv_emptyContent = emptyLayout.findViewById(R.id.tv_emptyContent);
        tv_find_lesson = emptyLayout.findViewById(R.id.tv_find_lesson);

        iv_emptyImage.setImageResource(R.mipmap.empty_icon);
        tv_emptyContent.setText("您还未报名任何课程，赶紧行动吧~");
        tv_find_lesson.setText("发现好课");

        //设置RecyclerView的LayoutManager
        if (ScreenUtils.isPad(getActivity())){
            GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
            rvLessonList.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvLessonList.setLayoutManager(manager);
        }

        myCourseAdapter = new MyCourseAdapter(getActivity());
        rvLessonList.setAdapter(myCourseAdapter);
        rvLessonList.setEmptyView(emptyLayout);
        myCourseAdapter.setOnItemClick(this);
        srlRefresh.setOnRefreshListener(this);

        // With load-more on, scrolling to the end calls onRecyclerViewLoadMore; pull-to-refresh
        // goes through srlRefresh to onRefresh instead, which is why onRecyclerViewRefresh is
        // empty.
        rvLessonList.setLoadMoreEnabled(true);
        rvLessonList.setRefreshAndLoadMoreListener(this);
        tv_find_lesson.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The stored pay result is reset to "empty" each time the data is initialised, whether or
        // not the user is logged in.
        LoginUtil.setPayResult(getActivity(),"empty");
        // When the user is not logged in, no request is sent and only the empty view shows.
        if (LoginUtil.isLogin(getActivity())) {
            start = 0;
            iPresenter.getBuyLessons(type, 0, limit, LoginUtil.getToken(getActivity()));
            isLoadingViewVisible(View.VISIBLE);
            isEmptyViewVisible(View.GONE);
        } else {
            isLoadingViewVisible(View.GONE);
            isEmptyViewVisible(View.VISIBLE);
        }

    }

    /**
     * Runs on the main thread because it changes views. The message must match exactly, and the
     * expired-course fragment listens for the same text, so a single post reloads both lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.getMessage().equals("刷新我的课程列表")) {
            isLoadingViewVisible(View.VISIBLE);
            isEmptyViewVisible(View.GONE);
            start = 0;
            iPresenter.getBuyLessons(type, 0, limit, LoginUtil.getToken(getActivity()));
        }
    }

    /**
     * The row and both status buttons do the same thing here. Each one ignores a click that comes
     * too fast, stores the course id and the source "my" through LoginUtil, and opens the detail
     * screen with request code 2, passing the current progress.
     */
    @Override
    public void setOnItem(View v, MyBuyLessonBean.DataBean.CoursesBean dataBean) {
        Intent intent;
        // Kept so that onActivityResult knows which course to update; it is stored even when the
        // click is then dropped as too fast.
        this.dataBean = dataBean;
        MobclickAgent.onEvent(getActivity(), "wodekecheng_kechengliebiao_onclick");
        switch (v.getId()) {

            case R.id.rl_list_item:
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                LoginUtil.setCourseId(getActivity(), dataBean.getId());
                LoginUtil.setSource(getActivity(), "my");
                intent = LoginUtil.goLessonDetailActivity(getActivity());
                intent.putExtra("progress", dataBean.getLearnprogress());
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_status1:
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                LoginUtil.setCourseId(getActivity(), dataBean.getId());
                LoginUtil.setSource(getActivity(), "my");
                intent = LoginUtil.goLessonDetailActivity(getActivity());
                intent.putExtra("progress", dataBean.getLearnprogress());
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_status2:
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }
                LoginUtil.setCourseId(getActivity(), dataBean.getId());
                LoginUtil.setSource(getActivity(), "my");
                intent = LoginUtil.goLessonDetailActivity(getActivity());
                intent.putExtra("progress", dataBean.getLearnprogress());
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * A failed request hides the loading and empty views, shows the error view and stops any
     * running animation through refreshUI.
     */
    @Override
    public void getError(String errorMessage) {
        Log.d("请求失败", errorMessage);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
        isEmptyViewVisible(View.GONE);
        if (rvLessonList != null && rvLessonList.isLoading()) {
            start -= 10; // the failed load-more's page is asked for again next time
        }
        refreshUI();
    }

    /**
     * Handles each answer from the presenter. Code 0 is success and any other code shows the error
     * view with the server message. For example, a reply to a request with start 0 replaces the
     * list, while a reply to a request with start 10 is appended after the first ten items.
     */
    @Override
    public void getBuyLessons(int code, String message, List<MyBuyLessonBean.DataBean.CoursesBean> lessonList, int total) {
        isLoadingViewVisible(View.GONE);
        isEmptyViewVisible(View.GONE);
        // Code 502 shows the server message, logs the user out and opens the login screen before
        // any list handling.
        if (code == 502) {
            ToastsUtils.centerToast(getActivity(), message);
            loginOut();
            return;
        }

        if (code == 0) {
            isErrorViewVisible(View.GONE);
            // Kept from the latest successful reply; load-more stops once the adapter holds this
            // many items.
            this.total = total;
            // Every reset path sets start to 0, so a first-page reply always replaces the old list
            // instead of adding to it.
            if (start == 0) {
                myCourseAdapter.setNewData(lessonList);
            } else {
                myCourseAdapter.loadMore(lessonList);
            }
        } else {
            isErrorViewVisible(View.VISIBLE);
            ToastsUtils.centerToast(getActivity(), message);
            // This rolls back the offset just as getError does, so the failed page is asked for
            // again on the next load-more.
            if (rvLessonList != null && rvLessonList.isLoading()) {
                start -= 10;
            }
        }
        refreshUI();
    }

    /**
     * The retry button on the error view. When getNetWorkState returns -1 the error view stays up
     * and no request is sent; otherwise the first page is reloaded.
     */
    @OnClick(R.id.tv_error)
    public void onViewClicked() {
        if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
            isErrorViewVisible(View.VISIBLE);
        } else {
            isErrorViewVisible(View.GONE);
            isLoadingViewVisible(View.VISIBLE);
            isEmptyViewVisible(View.GONE);
            start = 0;
            iPresenter.getBuyLessons(type, 0, limit, LoginUtil.getToken(getActivity()));
        }
    }

    /**
     * The "find courses" button in the empty view; the cast requires the host activity to be
     * MainActivity and throws ClassCastException otherwise.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity)getActivity()).toDownLoadingFragment(0);
    }

    /**
     * Only request code 2 together with result code 2 updates the list, and the progress extra
     * defaults to 0 when it is missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        int progress = data.getIntExtra("progress",0);
        if (requestCode == 2 && resultCode == 2) {
            if (dataBean != null) {
                dataBean.setLearnprogress(progress);
                myCourseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 登出
     */
    private void loginOut() {
        // Clears the local login, removes the WEIXIN authorisation through UMShareAPI and then
        // opens the login screen from this fragment.
        LoginUtil.exitApp(getActivity());
        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
        LoginUtil.goFragmentLogin(this);
    }

    /**
     * Presenter callbacks can arrive after the view has gone, so each helper does nothing while
     * its view is null.
     */
    private void isLoadingViewVisible(int visibility) {
        if (llLoadingView != null) {
            llLoadingView.setVisibility(visibility);
        }
    }

    private void isEmptyViewVisible(int visibility) {
        if (llEmpty != null) {
            llEmpty.setVisibility(visibility);
        }
    }

    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }

    /**
     * 下拉刷新
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Stored so that refreshUI can finish this pull's animation once the reply arrives.
        this.refreshlayout = refreshlayout;
        start = 0;
        iPresenter.getBuyLessons(type, 0, limit, LoginUtil.getToken(getActivity()));
    }

    @Override
    public void onRecyclerViewRefresh() {}

    /**
     * 上拉加载更多
     */
    @Override
    public void onRecyclerViewLoadMore() {
        // Example with total 25: after the first page the size is 10, which is below 25, so start
        // becomes 10; the next page makes it 20 and start 20; at 25 items the list is marked as
        // having no more. The step of 10 matches limit.
        if (myCourseAdapter.getListSize() >= total) {
            rvLessonList.setNoMoreDate(true);
            return;
        } else {
            start += 10;
            iPresenter.getBuyLessons(type, start, limit, LoginUtil.getToken(getActivity()));
        }
    }

    /**
     * 停止下来刷新的动画
     */
    public void refreshUI() {
        // Ends the list's own load-more or refresh animation, whichever is running, and then
        // finishes the outer pull if it is still active. Calling it when nothing is running has no
        // effect.
        if (rvLessonList != null) {
            if (rvLessonList.isLoading()) {
                rvLessonList.loadMoreComplete();
            } else if (rvLessonList.isRefreshing()) {
                rvLessonList.refreshComplete();
            }
        }
        if (null != refreshlayout) {
            if (refreshlayout.isRefreshing()) {
                if (rvLessonList != null) {
                    rvLessonList.refreshComplete();
                }
                refreshlayout.finishRefresh();
            }
        }
    }

    /**
     * Used only by loginOut's deleteOauth; onStart and onComplete do nothing, while an error or a
     * cancel shows a long toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getActivity(), "登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getActivity(), "登录取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering stops RefreshEvent from reaching a destroyed fragment, and setting
        // rvLessonList to null makes later callbacks skip list work through their null checks.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (rvLessonList != null) {
            rvLessonList.destroy();
            rvLessonList = null;
        }
    }

    @Override
    public void onResume() {
        // Each time the fragment comes back, the login state is checked again; logging in
        // elsewhere hides the empty view, and logging out shows it.
        super.onResume();
        if (LoginUtil.isLogin(getActivity())) {
            isEmptyViewVisible(View.GONE);
        } else {
            isEmptyViewVisible(View.VISIBLE);
        }
    }
}
