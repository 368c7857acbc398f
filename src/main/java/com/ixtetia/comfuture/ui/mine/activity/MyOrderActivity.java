/*
 * Shows the user's orders in four tabs, each backed by its own fragment, inside a ViewPager linked
 * to a tab layout. Titles and fragments are added in the same order, so the adapter pairs them by
 * index. findLesson and loginOut are public methods that close this screen. findLesson returns
 * result 1. loginOut also shows a message, clears the login and opens the login screen.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.base.BaseTabPagerAdapter;
import com.ixtetia.comfuture.ui.mine.fragment.AllOrderFragment;
import com.ixtetia.comfuture.ui.mine.fragment.NonPayOrderFragment;
import com.ixtetia.comfuture.ui.mine.fragment.OtherOrderFragment;
import com.ixtetia.comfuture.ui.mine.fragment.PayOrderFragment;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.ToastsUtils;
import com.ixtetia.recycler_lib.customview.tablayout.CommonTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {


    @BindView(R.id.tl_tabTitle)
    CommonTabLayout tlTabTitle;
    @BindView(R.id.vp_viewPager)
    ViewPager vpViewPager;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    private List<String> mTabTitle;
    private List<Fragment> mFragment;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // Records an analytics event each time this screen is created.
        MobclickAgent.onEvent(this,"wodedingdan_enter");
    }

    @Override
    protected void initData() {
        tvTopTitle.setText("我的订单");
        // The lists are built here, so the tabs exist only once initData has run.
        mTabTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
        mTabTitle.add("全部");
        mTabTitle.add("待支付");
        mTabTitle.add("已完成");
        mTabTitle.add("其他");
        // Fragment order must match the title order above: index 0 is all orders, and index 3 is
        // the last tab.
        mFragment.add(new AllOrderFragment());
        mFragment.add(new NonPayOrderFragment());
        mFragment.add(new PayOrderFragment());
        mFragment.add(new OtherOrderFragment());
        BaseTabPagerAdapter baseFragmentPageAdapter = new BaseTabPagerAdapter(getSupportFragmentManager(),mTabTitle,mFragment);
        vpViewPager.setAdapter(baseFragmentPageAdapter);
        // Connects tab selection and page swipes once the adapter is set.
        tlTabTitle.setupWithViewPager(vpViewPager);
    }

    @OnClick({R.id.iv_top_turn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_top_turn) {
            finish();
        }
    }
    public void findLesson(){
        // Same result code 1 and intent handling as the empty-list button in MyCollectActivity.
        setResult(1,getIntent());
        finish();
    }
    public void loginOut(String msg){
        // finish only marks the screen for closing, so the toast, logout and login screen in the
        // following lines still run in this call.
        finish();
        ToastsUtils.centerToast(this, msg);
        LoginUtil.exitApp(this);
        LoginUtil.goActivityLogin(this);
    }
}
