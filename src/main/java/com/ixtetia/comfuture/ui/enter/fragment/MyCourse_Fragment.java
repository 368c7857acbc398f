/*
 * Shows two tabs in a ViewPager, one for ongoing and one for expired courses, each a child
 * fragment. BaseTabPagerAdapter supplies the pages and titles, and the tab layout is linked to the
 * pager. The title and fragment lists are built in matching order in initView, and initData does
 * nothing.
 */
package com.ixtetia.comfuture.ui.enter.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseFragment;
import com.ixtetia.comfuture.base.BaseTabPagerAdapter;
import com.ixtetia.comfuture.ui.course.fragment.MyCourseLoadingFragment;
import com.ixtetia.comfuture.ui.course.fragment.MyCourseTimeOutFragment;
import com.ixtetia.recycler_lib.customview.tablayout.OutSideFrameTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */
public class MyCourse_Fragment extends BaseFragment {

    @BindView(R.id.tb_tabLayout)
    OutSideFrameTabLayout tbTabLayout;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;

    /**
     * mTitle[i] labels page mFragment[i], so both lists must be extended together and in the same
     * order.
     */
    private List<String> mTitle;
    private List<Fragment> mFragment;

    BaseTabPagerAdapter baseTabPagerAdapter;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initView(View view) {
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTitle.add("进行中");
        mTitle.add("已过期");
        mFragment.add(new MyCourseLoadingFragment());
        mFragment.add(new MyCourseTimeOutFragment());
        // getChildFragmentManager is used because the pages are nested inside this fragment, not
        // placed directly in the activity.
        baseTabPagerAdapter = new BaseTabPagerAdapter(getChildFragmentManager(), mTitle, mFragment);
        vpViewPager.setAdapter(baseTabPagerAdapter);
        // Links the tab layout to the pager after the adapter is set, so it can use the adapter's
        // two pages.
        tbTabLayout.setupWithViewPager(vpViewPager);
    }

    @Override
    protected void initData() {

    }
}
