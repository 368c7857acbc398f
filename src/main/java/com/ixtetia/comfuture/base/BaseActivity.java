/*
 * Gives every screen the same start-up order: inflate the subclass's layout, bind its annotated
 * views, then run initView and initData. It also swaps fragments inside one container, keeping
 * each fragment class alive and only hidden while another is shown.
 */
package com.ixtetia.comfuture.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixtetia.comfuture.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：加载布局、绑定控件、初始化
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    /**
     * The fragment now visible in the container; it is lost on recreation and rebuilt from the
     * fragment manager on the next switch.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayout());
        // Binding must follow setContentView because it looks views up in the inflated layout;
        // initView and initData then run with the views ready.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getActivityLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 在R.id.mContain_FrameLayout中显示该类的Fragment（每个类只创建一次），隐藏之前显示的
     */
    public void setContentViewFragment(Class<? extends Fragment> fragmentClass) {
        FragmentManager manager = getSupportFragmentManager();
        String tag = fragmentClass.getName();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment == null) {
            // 重建（如旋转）后恢复的Fragment中找出正在显示的那个
            for (Fragment added : manager.getFragments()) {
                if (added.getId() == R.id.mContain_FrameLayout && !added.isHidden()) {
                    currentFragment = added;
                }
            }
        }
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            // The class name serves both as the tag and as the name the fragment factory
            // instantiates, so each class gets at most one instance in the container.
            fragment = manager.getFragmentFactory().instantiate(getClassLoader(), tag);
            transaction.add(R.id.mContain_FrameLayout, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Committing after state is saved does not throw, but a switch made then may be lost if
        // the activity is recreated.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
