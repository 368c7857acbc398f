/*
 * Connects Home_Fragment's fields to views found under a root view passed in by the caller, and
 * routes clicks on the error text to the fragment's onViewClicked. unbind reverses this once: it
 * nulls the fragment's fields and removes the listener. That is why the fragment's visibility
 * helpers guard against null.
 */
package com.ixtetia.comfuture.ui.enter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.customview.tablayout.CommonTabLayout;

public class Home_Fragment_ViewBinding implements Unbinder {
    private Home_Fragment target;

    private View tvErrorView;

    /**
     * Every lookup is required and throws if its id is missing under source or the view has
     * another type.
     */
    public Home_Fragment_ViewBinding(final Home_Fragment target, View source) {
        this.target = target;

        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        tvErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", CommonTabLayout.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        Home_Fragment target = this.target;
        // target is cleared first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvErrorMessage = null;
        target.tvError = null;
        target.llErrorView = null;
        target.llLoadingView = null;
        target.tlTabTitle = null;
        target.vpPager = null;

        // Only the retry text carries a listener, so it is the one view kept here for removal.
        tvErrorView.setOnClickListener(null);
        tvErrorView = null;
    }
}
