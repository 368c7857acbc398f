/*
 * Builds the home recommend page: a pull-to-refresh list of recommended courses with a header
 * holding a banner pager and a row of category items. Data arrives through the constructor.
 * initView sets the layout manager, adapter and header, and initData starts a one-second ticker
 * that refreshes the adapter until onDestroy removes it. A banner tap opens BannerDetailActivity
 * with that banner's link, a category tap asks a parent Home_Fragment to switch tab, and the
 * search bar opens SearchActivity.
 */
package com.ixtetia.comfuture.ui.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.ui.enter.fragment.Home_Fragment;
import com.ixtetia.comfuture.ui.home.activity.BannerDetailActivity;
import com.ixtetia.comfuture.ui.home.activity.SearchActivity;
import com.ixtetia.comfuture.ui.home.adapter.HomeRecommendTwoAdapter;
import com.ixtetia.comfuture.ui.home.entity.HomeItemBean;
import com.ixtetia.comfuture.ui.home.entity.HomeRecommendBean;
import com.ixtetia.comfuture.utils.ScreenUtils;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“推荐”页：轮播图（点开BannerDetailActivity）、课程分类（切到对应的分类Tab）、推荐课程列表
 */
public class RecommendFragment extends BaseFragment {
    @BindView(R.id.rv_List)
    PullToRefreshRecyclerView rvList;

    /**
     * These start as empty lists, so a null argument or the no-argument constructor leaves the
     * page empty instead of failing on null.
     */
    private List<HomeRecommendBean.DataBean.BannerBean> banner = new ArrayList<>();
    private List<HomeItemBean> recommentCourses = new ArrayList<>();
    private List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory = new ArrayList<>();
    private HomeRecommendTwoAdapter homeRecommendAdapter;

    public RecommendFragment() {
    }

    public RecommendFragment(List<HomeRecommendBean.DataBean.BannerBean> banner, List<HomeItemBean> recommentCourses,
                             List<HomeRecommendBean.DataBean.CourseCategoryBean> courseCategory) {
        if (banner != null) this.banner = banner;
        if (recommentCourses != null) this.recommentCourses = recommentCourses;
        if (courseCategory != null) this.courseCategory = courseCategory;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView(View view) {
        //适配iPad
        if (ScreenUtils.isPad(getActivity())) {
            rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The adapter is given the recommentCourses list; its notifyList() is what the ticker
        // calls every second.
        homeRecommendAdapter = new HomeRecommendTwoAdapter(recommentCourses, getActivity());
        rvList.setAdapter(homeRecommendAdapter);
        // Inflated with a null parent because the header is handed to the list, which attaches it
        // itself.
        View top = LayoutInflater.from(getActivity()).inflate(R.layout.yj_home_recommend_top, null);
        initBanner((ViewPager) top.findViewById(R.id.vp_banner));
        initCategory((LinearLayout) top.findViewById(R.id.ll_category));
        rvList.addHeaderView(top);
    }

    @Override
    protected void initData() {
        // Starts the ticker at once. The ticker calls homeRecommendAdapter, so initView must have
        // created the adapter before this, or the first tick throws a NullPointerException.
        handler.post(runnable);
    }

    // 轮播图
    private void initBanner(ViewPager vpBanner) {
        // Hidden when there are no banners, so an empty pager takes no space.
        vpBanner.setVisibility(banner.isEmpty() ? View.GONE : View.VISIBLE);
        vpBanner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per banner with no wraparound; zero banners gives zero pages.
                return banner.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final HomeRecommendBean.DataBean.BannerBean bean = banner.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setContentDescription(bean.getTitle());
                Glide.with(container.getContext()).load(bean.getImage()).placeholder(R.mipmap.placeholder_img).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), BannerDetailActivity.class);
                        // The link travels under the extra key intent_href, and a receiver must
                        // read that same key.
                        intent.putExtra("intent_href", bean.getHref());
                        startActivity(intent);
                    }
                });
                // The view is added to the container and returned as the page key, which
                // isViewFromObject compares by identity and destroyItem removes.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    // 课程分类：点击切换到首页对应的分类Tab
    private void initCategory(LinearLayout llCategory) {
        // One item per category, in list order; an empty list leaves the row empty.
        for (final HomeRecommendBean.DataBean.CourseCategoryBean bean : courseCategory) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_category, llCategory, false);
            ((TextView) item.findViewById(R.id.tv_category_name)).setText(bean.getName());
            Glide.with(llCategory.getContext()).load(bean.getIcon()).placeholder(R.mipmap.placeholder_img)
                    .into((ImageView) item.findViewById(R.id.iv_category_icon));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works only when the fragment is hosted inside Home_Fragment; under any other
                    // parent the tap does nothing.
                    if (getParentFragment() instanceof Home_Fragment) {
                        ((Home_Fragment) getParentFragment()).changeSelectTab(bean.getCategoryId());
                    }
                }
            });
            llCategory.addView(item);
        }
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked(View view) {
        // Records a Umeng analytics event before opening the search screen.
        MobclickAgent.onEvent(getActivity(), "sousuoye_enter");//友盟统计搜索部分点击
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    // 刷新倒计时
    public Handler handler = new Handler();
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            homeRecommendAdapter.notifyList();
            // Reposts itself every 1000 ms, so the ticker keeps running until its callback is
            // removed.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker; without this the handler would keep calling notifyList on the
        // destroyed fragment's adapter every second.
        handler.removeCallbacks(runnable);
    }
}
