/*
 * Template for fragments: onCreateView inflates the layout id that a subclass returns, binds its
 * ButterKnife fields to that view, then calls initView and initData in that order. onDestroy
 * releases the bindings.
 */
package com.ixtetia.comfuture.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定控件、初始化
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Binding comes before initView and initData so that both can use the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    public abstract int getFragmentLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the reference makes a repeat call skip unbinding.
            unbinder = null;
        }
    }
}
