/*
 * Builds the home screen as a tabbed pager. initView creates the presenter with this fragment as
 * its view, initData asks it for the home recommendation data, and the presenter answers through
 * getHomeRecommendLesson or getError. A successful answer turns each top entry into one tab title
 * and one page: the first page shows banners, recommendations and categories, and each later page
 * shows a single category. Loading and error layouts are toggled around the request, and the retry
 * button repeats the request when a network is available. changeSelectTab lets other code jump to
 * the tab of a given category id.
 */
package com.ixtetia.comfuture.ui.enter.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.base.BaseFragmentStatePagerAdapter;
import com.ixtetia.comfuture.ui.home.entity.DiscountListBean;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.ui.home.entity.HotSearchBean;
import com.ixtetia.comfuture.ui.home.entity.LessonDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.LessonListBean;
import com.ixtetia.comfuture.ui.home.entity.LiveGoodsBean;
import com.ixtetia.comfuture.ui.home.entity.NoPayOrderDetailInfoBean;
import com.ixtetia.comfuture.ui.home.entity.OutLineBean;
import com.ixtetia.comfuture.ui.home.fragment.ChildHomeFragment;
import com.ixtetia.comfuture.ui.home.fragment.RecommendFragment;
import com.ixtetia.comfuture.ui.home.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.home.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.ui.mine.entity.WeChatBean;
import com.ixtetia.comfuture.utils.tool.NetworkStateUtil;
import com.ixtetia.recycler_lib.customview.tablayout.CommonTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class Home_Fragment extends BaseFragment implements IContract.IView {

    /**
     * The error and loading layouts are shown and hidden only through the two visibility helpers
     * below, which tolerate these fields being null.
     */
    @BindView(R.id.ll_error_view)
    LinearLayout llErrorView;

    // 刷新重试布局
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_loading_view)
    LinearLayout llLoadingView;

    @BindView(R.id.tl_tabTitle)         // TabLayout
            CommonTabLayout tlTabTitle;
    @BindView(R.id.vp_pager)            // ViewPager
            ViewPager vpPager;

    /**
     * Tab titles and pages are rebuilt from scratch on each successful response, so a retry does
     * not append duplicates. Both lists stay the same length and follow the order of tops.
     */
    private List<String> mTabTitle;
    /**
     * Kept from the last response so changeSelectTab can map a category id to a tab index. It
     * stays null until the first response arrives.
     */
    private List<HomeRecommendBean.DataBean.TopsBean> tops;
    private List<Fragment> mFragment;

    /**
     * Created in initView. initData and the retry button both use it, so both depend on initView
     * having run first.
     */
    private IContract.IPresenter iPresenter;

    @Override
    protected void initView(View inflate) {
        iPresenter = new PresenterImpl(this);
    }

    @Override
    protected void initData() {
        iPresenter.getHomeRecommendLesson();
    }

    /**
     * 方法描述：设置点击事件
     */
    @OnClick(R.id.tv_error)
    public void onViewClicked(View view) {
        // Only the retry button is handled. A network state of -1 keeps the error view up and
        // sends nothing. Any other state hides the error view, shows the loading view and repeats
        // the same request as initData.
        switch (view.getId()) {
            case R.id.tv_error:
                // 连接网络
                if (NetworkStateUtil.getNetWorkState(getActivity()) == -1) {
                    isErrorViewVisible(View.VISIBLE);
                } else {
                    isErrorViewVisible(View.GONE);
                    isLoadingViewVisible(View.VISIBLE);
                    iPresenter.getHomeRecommendLesson();
                }
                break;
        }
    }

    private String getVersionName() throws Exception {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                getActivity().getPackageName(), 0);
        return packageInfo.versionName;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void getError(String error) {
        Log.d("请求失败", error);
        // Hides the loading view before showing the error view, so the two never show together
        // after a failed request.
        isLoadingViewVisible(View.GONE);
        isErrorViewVisible(View.VISIBLE);
    }

    @Override
    public void getHomeRecommendLesson(int code, String message, List<HomeRecommendBean.DataBean.TopsBean> tops, List<HomeRecommendBean.DataBean.BannerBean> mBanner_Url_List, List<HomeItemBean> mHomeRecommend_List, List<HomeRecommendBean.DataBean.CourseCategoryBean> mCourseCategory_List) {
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        // 首页推荐
        isLoadingViewVisible(View.GONE);
        this.tops = tops;
        BaseFragmentStatePagerAdapter pagerAdapter;
        // A code of 0 marks success. Any other code leaves the current pager untouched and only
        // shows the error view.
        if (code == 0) {
            for (int i = 0; i < tops.size(); i++) {
                mTabTitle.add(tops.get(i).getName());
                // Index 0 always becomes the recommendation page, fed with the banner,
                // recommendation and category lists. For example, three tops give pages
                // [recommendation, category of tops[1], category of tops[2]] under titles [name0,
                // name1, name2].
                if (i == 0) {
                    mFragment.add(new RecommendFragment(mBanner_Url_List, mHomeRecommend_List,
                            mCourseCategory_List));
                } else {
                    mFragment.add(new ChildHomeFragment(tops.get(i).getCategoryId()));
                }
            }
            // A new adapter is built from the fresh lists on each success. The tab strip is linked
            // to the pager only after the adapter is set, so the tabs follow the pages just
            // loaded.
            pagerAdapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager(), mTabTitle, mFragment);
            // 将适配器加载到ViewPage中
            vpPager.setAdapter(pagerAdapter);
            // 在适配器里面 notify
            pagerAdapter.notifyDataSetChanged();
            // 告诉ViewPage给TabLayout加载
            tlTabTitle.setupWithViewPager(vpPager);
        } else {
            isErrorViewVisible(View.VISIBLE);
        }
    }

    /**
     * 方法描述：改变tableLayout
     */
    public void changeSelectTab(int id) {
        // Defaults to the first tab, so an id that matches no top selects index 0, and the first
        // matching entry wins. For example, category ids [0, 5, 9] with id 9 give index 2, and id
        // 7 gives 0. tops must already hold a successful response.
        int index = 0;
        for (int i = 0; i < tops.size(); i++) {
            if (tops.get(i).getCategoryId() == id) {
                index = i;
                break;
            }
        }
        // The tab strip and the pager are each moved to the index directly.
        tlTabTitle.onPageSelected(index);
        vpPager.setCurrentItem(index);
    }

    @Override
    public void aliPayOrder(int code, String message, String aliPayOrder) {

    }

    @Override
    public void buyLessons(int code, String message) {

    }

    @Override
    public void cancelCollect(int code, String message) {

    }

    @Override
    public void createOrder(int code, String message, String sn) {

    }

    @Override
    public void discountConversion(int code, String message) {

    }

    @Override
    public void discountCouponList(int code, String message, List<DiscountListBean.DataBean> discount_List) {

    }


    @Override
    public void getDownloadUr(int code, String message, String url) {


    }

    @Override
    public void getHomeClassLessons(int code, String message, List<HomeItemBean> mHomeRecommend_List, int total
    ) {

    }

    @Override
    public void getHotLabel(int code, String message, List<HotSearchBean.DataBean.SearchBean> mHotSearchList) {

    }

    @Override
    public void getLessonDetail(int code, String message, LessonDetailInfoBean mLesson_Info, List<LessonListBean> mTitleList, List<OutLineBean> mPlayUrlList, OutLineBean mOutLineBean_PlayUrl) {

    }

    @Override
    public void getLikeSearch(int code, String message, List<String> mSearchLabelBeanList, String searchContent) {

    }

    @Override
    public void getLiveBuyLink(int code, String message, int total, List<LiveGoodsBean> mGoods_List) {

    }

    @Override
    public void getLiveUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void getSearchLessons(int code, String message, List<HomeItemBean> mHomeRecommend_List, List<HomeItemBean> mSearchSurpriseYouList, String searchContent, int total
    ) {

    }

    @Override
    public void goCollect(int code, String message) {

    }

    @Override
    public void h5LessonProgress(int code, String message, String learnprogress, String taskStatus) {

    }

    @Override
    public void lessonProgress(int code, String message, String learnprogress, String type, String taskStatus, String polyvIsEnabled) {

    }

    @Override
    public void lessonReplayUrl(int code, String message, String play_url, String watchTime, String taskId, String activityId, String playType, OutLineBean selectPosition) {

    }

    @Override
    public void nonPayOrderDetail(
            int code, String message, NoPayOrderDetailInfoBean.DataBean mInfoBean) {

    }

    @Override
    public void weChatOrder(int code, String message, WeChatBean weChatBean) {

    }

    /**
     * Null-checked because unbind clears the bound views, so a presenter callback that arrives
     * after the view is gone does nothing instead of failing.
     */
    private void isLoadingViewVisible(int visibility) {
        if (null != llLoadingView) {
            llLoadingView.setVisibility(visibility);
        }
    }

    /**
     * Same null guard as above, applied to the error layout.
     */
    private void isErrorViewVisible(int visibility) {
        if (null != llErrorView) {
            llErrorView.setVisibility(visibility);
        }
    }

    /**
     * 统计页面时长
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page timing under this name is paired with the onPageEnd call in onPause, so both calls
        // must use the same string.
        MobclickAgent.onPageStart("shouye_time");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the timed visit opened in onResume under the same page name.
        MobclickAgent.onPageEnd("shouye_time");
    }
}
