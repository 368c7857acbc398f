/*
 * Runs a search screen that shows one of three panels at a time: history plus hot terms,
 * suggestions for the text typed so far, or a paged result list inside a pull-to-refresh layout.
 * Typing asks the presenter for suggestions. Enter, a tapped history or suggestion item, or the
 * retry button each start a search from offset zero. The presenter answers through the IView
 * callbacks, which switch panels, fill adapters and close any open refresh or load-more spinner.
 * Every search reply also saves its term to a per-user local table, which initHistoryLabel reads
 * back. The start field is the shared paging offset: it returns to zero for a new search or a pull
 * refresh, rises by ten for each load-more, and falls back by ten when a load-more fails.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.db.GreenDaoUtils;
import com.ixtetia.comfuture.ui.home.adapter.HomeRecommendTwoAdapter;
import com.ixtetia.comfuture.ui.home.adapter.SearchLabelAdapter;
import com.ixtetia.comfuture.ui.home.adapter.SearchLikeAdapter;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LabelBean;
import com.ixtetia.comfuture.ui.home.entity.LabelBeanDao;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.HideInputUtil;
import com.ixtetia.comfuture.utils.tool.LogcatUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;
import com.ixtetia.comfuture.utils.tool.StringUtil;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BaseActivity implements IContract.IView, PullToRefreshRecyclerView.OnRefreshAndLoadMoreListener, OnRefreshListener, TextWatcher, SearchLabelAdapter.onItem, SearchLikeAdapter.onItem {

    /**
     * SearchActivity_ViewBinding fills the view fields below and sets them back to null in unbind,
     * so the visibility helpers and callbacks check them for null before use.
     */
    @BindView(R.id.et_searchContent)
    EditText etSearchContent;
    @BindView(R.id.iv_clearEdit)
    ImageView ivClearEdit;
    @BindView(R.id.ll_loading_search_view)
    LinearLayout llLoadingSearchView;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R.id.ll_error_search_view)
    LinearLayout llErrorSearchView;
    @BindView(R.id.rv_history_search)
    RecyclerView rvHistorySearch;
    @BindView(R.id.rv_like_search)
    RecyclerView rvLikeSearch;
    @BindView(R.id.rv_result_list)
    PullToRefreshRecyclerView rvResultList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    /**
     * Holds the layout from the last SmartRefreshLayout pull so refreshUI can finish that refresh;
     * it stays null until the first pull.
     */
    private RefreshLayout refreshlayout;

    /**
     * Rebuilt on each initHistoryLabel call from the dao rows, reversed and cut to at most five
     * entries.
     */
    private List<LabelBean> mHistoryLabelList;
    private SearchLabelAdapter searchLabelAdapter;
    private HomeRecommendTwoAdapter searchLessonAdapter;
    private SearchLikeAdapter searchLikeAdapter;
    /**
     * The local table of past search terms, opened per user id and shared with SearchLabelAdapter.
     */
    private LabelBeanDao dao;

    InputMethodManager manager;
    private IContract.IPresenter iPresenter;
    /**
     * Item count reported by the last successful search reply; load-more stops once the adapter
     * holds this many items.
     */
    private int total;
    /**
     * Header views, written by getSearchLessons: one shows the result heading, the other is shown
     * only when the search found nothing.
     */
    private TextView tv_head_result;
    private TextView tv_head_hot;

    private View inflateLabel = null;
    /**
     * Paging window: start is the offset of the page requested, and limit is its size. For
     * example, the third page is start 20, limit 10.
     */
    private int start = 0;
    private int limit = 10;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Used by the Enter key handler to hide the keyboard before searching.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The presenter gets this activity as its view, so every reply comes back through the
        // IView methods below.
        iPresenter = new PresenterImpl(this);
        //创建greenDao的数据库
        dao = GreenDaoUtils.getLabelInstance(this, "searchTable"+ LoginUtil.getUserId(SearchActivity.this));

        // Inflated without a parent and added to the result list as a header, so the heading
        // scrolls with the results; its two TextViews are kept for later updates.
        View inflate = LayoutInflater.from(this).inflate(R.layout.yj_search_top, null);
        tv_head_result = inflate.findViewById(R.id.tv_head_result);
        tv_head_hot = inflate.findViewById(R.id.tv_head_hot);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvHistorySearch.setLayoutManager(linearLayoutManager1);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rvResultList.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        rvLikeSearch.setLayoutManager(linearLayoutManager3);
        // The history adapter also gets the dao.
        searchLabelAdapter = new SearchLabelAdapter(this, dao);
        rvHistorySearch.setAdapter(searchLabelAdapter);
        searchLabelAdapter.setOnItemClick(this);
        searchLessonAdapter = new HomeRecommendTwoAdapter(this);
        rvResultList.setAdapter(searchLessonAdapter);
        // The header is added after the adapter is set, so it sits above the first result item.
        rvResultList.addHeaderView(inflate);
        searchLikeAdapter = new SearchLikeAdapter(this);
        rvLikeSearch.setAdapter(searchLikeAdapter);
        searchLikeAdapter.setOnItemClick(this);
        // This activity is its own TextWatcher; afterTextChanged drives the suggestion requests
        // and the panel switch.
        etSearchContent.addTextChangedListener(this);
        // Load-more comes from PullToRefreshRecyclerView, and pull refresh comes from
        // SmartRefreshLayout through onRefresh.
        rvResultList.setLoadMoreEnabled(true);
        rvResultList.setRefreshAndLoadMoreListener(this);
        srlRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The history is read from the local table at once, the hot terms arrive later through
        // getHotLabel, and search only installs the Enter key listener.
        initHistoryLabel();
        initHotLabel();
        search();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clearEdit, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clearEdit:
                // Clearing the text fires afterTextChanged with empty text, which switches back to
                // the history and hot panel. The reload then shows any terms saved since the
                // screen opened.
                etSearchContent.setText("");
                // 清空输入后重新显示历史搜索
                initHistoryLabel();
                break;
            case R.id.tv_error:
                // 重新请求接口
                initSearch(etSearchContent.getText().toString().trim());
                break;
        }
    }

    // 发起搜索（通用）
    private void initSearch(String labelName) {
        // Drops calls that NoFastClickUtils reports as too fast.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        // With empty input the user sees a toast, no request is sent and start keeps its value.
        if (TextUtils.isEmpty(labelName)) {
            ToastsUtils.centerToast(this, "请输入内容");
            return;
        }
        // Resetting the offset makes getSearchLessons replace the list instead of appending to it.
        start = 0;
        isLoadingViewVisible(View.VISIBLE);
        isErrorViewVisible(View.GONE);
        isErrorSearchViewVisible(View.GONE);
        // The query is read again from the box rather than from labelName; setOnItem writes its
        // keyword into the box before calling here.
        iPresenter.getSearchLessons(etSearchContent.getText().toString().trim(), start, limit);
    }


    @Override
    public void getError(String s) {
        // Shows the search error panel. Only a failed load-more, detected by isLoading, rolls the
        // offset back, and refreshUI then closes whichever spinner is still running.
        LogcatUtil.d("请求失败", s);
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.GONE);
        isErrorSearchViewVisible(View.VISIBLE);
        if (rvResultList != null && rvResultList.isLoading()) {
            start -= 10; // the failed load-more's page is asked for again next time
        }
        refreshUI();
    }

    @Override
    public void getSearchLessons(int code, String msg, List<HomeItemBean> listData, List<HomeItemBean> surpriseData, String editSearch, int total) {
        isLoadingViewVisible(View.GONE);
        isLabelOrLesson(2);//表示搜索列表与搜索内容显示
        dao.insertOrReplace(new LabelBean(editSearch)); //将搜索内容保存到历史记录
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            isErrorSearchViewVisible(View.GONE);
            this.total = total;
            // When nothing matches, the heading shows the term highlighted by matcherSearchText,
            // the hot header text appears, and surpriseData replaces the list.
            if (listData.size() <= 0) {
                SpannableString value = StringUtil.matcherSearchText(Color.parseColor("#3385FF"), "未搜索到“" + editSearch + "”相关课程，换个词试试~", editSearch);
                tv_head_result.setText(value);
                tv_head_hot.setVisibility(View.VISIBLE);
                searchLessonAdapter.setNewList(surpriseData);
            } else {
                SpannableString value = StringUtil.matcherSearchText(Color.parseColor("#3385FF"), "搜索到“" + editSearch + "”相关课程", editSearch);
                tv_head_result.setText(value);
                tv_head_hot.setVisibility(View.GONE);
                // Offset 0 means a new search or a pull refresh, so the page replaces the list;
                // otherwise it is appended. For example, start 10 appends the second page.
                if (start == 0) {
                    searchLessonAdapter.setNewList(listData);
                } else {
                    searchLessonAdapter.loadMore(listData);
                }
            }
        } else {
            isErrorViewVisible(View.VISIBLE);
            isErrorSearchViewVisible(View.GONE);
            ToastsUtils.centerToast(this, msg);
            // A failed reply during load-more steps the offset back, so the next load-more asks
            // for the same page again.
            if (rvResultList != null && rvResultList.isLoading()) {
                start -= 10;
            }
        }
        refreshUI();
        // Removing before posting keeps only one copy of the once-a-second notify loop running;
        // without it, each reply would start another loop.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    public void getHotLabel(int code, String msg, List<HotSearchBean.DataBean.SearchBean> listData) {
        isLoadingViewVisible(View.GONE);
        isLabelOrLesson(1);
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            isErrorSearchViewVisible(View.GONE);
            searchLabelAdapter.setHotData(listData);
        } else {
            isErrorViewVisible(View.VISIBLE);
            isErrorSearchViewVisible(View.GONE);
            ToastsUtils.centerToast(this, msg);
        }
    }

    @Override
    public void getLikeSearch(int code, String msg, List<String> listData, String editSearch) {
        isLoadingViewVisible(View.GONE);
        isLabelOrLesson(3);//只显示猜你想搜索
        if (code == 0) {
            isErrorViewVisible(View.GONE);
            isErrorSearchViewVisible(View.GONE);
            searchLikeAdapter.setNewData(listData, editSearch);
        } else {
            isErrorViewVisible(View.VISIBLE);
            isErrorSearchViewVisible(View.GONE);
            ToastsUtils.centerToast(this, msg);
        }
    }

    // 初始化历史搜索
    private void initHistoryLabel() {
        // The empty list is replaced at once by the dao result.
        mHistoryLabelList = new ArrayList<>();
        //加载所有数据
        mHistoryLabelList = dao.loadAll();
        //反向排序，原来的数据是按时间由远到近来排序的，所以我们反向一下
        Collections.reverse(mHistoryLabelList);
        // Copies the first five entries into a new list so it no longer points into the full one.
        // For example, 8 stored terms are reversed and the first five of those are kept.
        if (mHistoryLabelList.size() > 5) {//如果结果大于5，去除多余元素
            mHistoryLabelList = new ArrayList<>(mHistoryLabelList.subList(0, 5));  //设置最多5条数据
        }
        searchLabelAdapter.setHistoryData(mHistoryLabelList);
    }

    // 初始化热门搜索
    private void initHotLabel() {
        iPresenter.getHotLabel();
    }

    // 回车键搜索
    private void search() {
        // Reacts only to ACTION_DOWN of Enter, so one key press starts one search. Returning false
        // lets the EditText still handle the key.
        etSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Hides the keyboard before the search starts.
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(etSearchContent.getApplicationWindowToken(), 0);//强制隐藏键盘
                    }
                    initSearch(etSearchContent.getText().toString().trim());
                }
                return false;
            }
        });
    }

    @Override
    public void onRecyclerViewRefresh() {

    }

    @Override
    public void onRecyclerViewLoadMore() {
        // Compares what the adapter already holds with the server total. For example, with total
        // 23, pages at start 0, 10 and 20 give 23 items, so the next call marks no more data.
        if (searchLessonAdapter.getListSize() >= total) {
            rvResultList.setNoMoreDate(true);
        } else {
            // The offset moves before the request; getError and a nonzero reply code step it back
            // if this page fails.
            start += 10;
            iPresenter.getSearchLessons(etSearchContent.getText().toString().trim(), start, limit);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.refreshlayout = refreshlayout;
        start = 0;
        iPresenter.getSearchLessons(etSearchContent.getText().toString().trim(), start, limit);
    }

    /**
     * Created during field setup on the activity's thread, so the runnable runs on that thread's
     * looper.
     */
    public Handler handler = new Handler();
    /**
     * Calls notifyList and reposts itself every second; only removeCallbacks, before a new post or
     * in onDestroy, stops it.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            searchLessonAdapter.notifyList();
            handler.postDelayed(runnable, 1 * 1000);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        if (rvResultList != null) {
            rvResultList.destroy();
            rvResultList = null;
        }
    }

    @Override
    public void buyLessons(int code, String msg) {

    }

    @Override
    public void getLessonDetail(int code, String msg, LessonDetailInfoBean bean, List<LessonListBean> lessonListBeans, List<OutLineBean> courseOutlineList, OutLineBean lastLearnVideo) {

    }

    @Override
    public void goCollect(int code, String msg) {

    }

    @Override
    public void cancelCollect(int code, String msg) {

    }

    @Override
    public void getHomeClassLessons(int code, String msg, List<HomeItemBean> listData, int total) {

    }

    @Override
    public void getDownloadUr(int code, String msg, String data) {

    }

    @Override
    public void createOrder(int code, String msg, String data) {

    }

    @Override
    public void aliPayOrder(int code, String msg, String data) {

    }

    @Override
    public void weChatOrder(int code, String msg, WeChatBean data) {

    }

    @Override
    public void nonPayOrderDetail(int code, String msg, NoPayOrderDetailInfoBean.DataBean infoDataBean) {

    }

    @Override
    public void discountCouponList(int code, String msg, List<DiscountListBean.DataBean> data) {

    }

    @Override
    public void discountConversion(int code, String msg) {

    }

    @Override
    public void lessonProgress(int code, String msg, String learnprogress, String type, String taskStatus, String polyvIsEnabled) {

    }

    @Override
    public void getLiveBuyLink(int code, String msg, int totalNumber, List<LiveGoodsBean> goods_list) {

    }

    @Override
    public void getLiveUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean courseOutlineBean) {

    }

    @Override
    public void lessonReplayUrl(int code, String msg, String url, String watchTime, String taskId, String activityId, String playType, OutLineBean courseOutlineBean) {

    }

    @Override
    public void h5LessonProgress(int code, String msg, String learnprogress, String taskStatus) {

    }

    @Override
    public void getHomeRecommendLesson(int code, String msg, List<HomeRecommendBean.DataBean.TopsBean> tops, List<HomeRecommendBean.DataBean.BannerBean> banners, List<HomeItemBean> courses, List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            ivClearEdit.setVisibility(View.VISIBLE);
            iPresenter.getLikeSearch(s.toString());
            isLabelOrLesson(3);//只显示猜你想搜索
        } else {
            isLabelOrLesson(1);//只显示历史与热门搜索
            ivClearEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnItem(View view, String keyword) {
        // 猜你想搜索、搜索历史
        // the word is set without asking for suggestions: their reply could come after the search's and hide it
        etSearchContent.removeTextChangedListener(this);
        etSearchContent.setText(keyword);
        etSearchContent.addTextChangedListener(this);
        ivClearEdit.setVisibility(View.VISIBLE);
        etSearchContent.setSelection(keyword.length());
        initSearch(keyword);
    }

    //加载中页面是否显示
    private void isLoadingViewVisible(int visibility) {
        if (llLoadingSearchView != null) {
            llLoadingSearchView.setVisibility(visibility);
        }
    }

    //请求后是否显示页面
    private void isErrorViewVisible(int visibility) {
        if (llErrorView != null) {
            llErrorView.setVisibility(visibility);
        }
    }

    //搜索出错
    private void isErrorSearchViewVisible(int visibility) {
        if (llErrorSearchView != null) {
            llErrorSearchView.setVisibility(visibility);
        }
    }

    //切换显示的列表
    private void isLabelOrLesson(int key) {
        if (key == 1) {//热门搜索与历史搜索同时显示
            srlRefresh.setVisibility(View.GONE);
            rvHistorySearch.setVisibility(View.VISIBLE);
            rvResultList.setVisibility(View.GONE);
            rvLikeSearch.setVisibility(View.GONE);
        } else if (key == 2) {//都隐藏与显示搜索列表
            srlRefresh.setVisibility(View.VISIBLE);
            rvHistorySearch.setVisibility(View.GONE);
            rvResultList.setVisibility(View.VISIBLE);
            rvLikeSearch.setVisibility(View.GONE);
        } else {
            //显示猜你想搜索结果
            srlRefresh.setVisibility(View.GONE);
            rvHistorySearch.setVisibility(View.GONE);
            rvResultList.setVisibility(View.GONE);
            rvLikeSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the result list's load-more or refresh spinner, whichever is active. A running
     * SmartRefreshLayout pull is finished too, along with the list's refresh state.
     */
    public void refreshUI() {
        if (rvResultList != null) {
            if (rvResultList.isLoading()) {
                rvResultList.loadMoreComplete();
            } else if (rvResultList.isRefreshing()) {
                rvResultList.refreshComplete();
            }
        }
        if (refreshlayout != null) {
            if (refreshlayout.isRefreshing()) {
                if (rvResultList != null) {
                    rvResultList.refreshComplete();
                }
                refreshlayout.finishRefresh();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtil.isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null token does nothing; HIDE_NOT_ALWAYS is the flag passed to hideSoftInputFromWindow.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
