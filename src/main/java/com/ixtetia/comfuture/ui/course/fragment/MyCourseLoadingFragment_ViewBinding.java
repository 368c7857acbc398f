/*
 * ButterKnife binder for MyCourseLoadingFragment. The constructor finds each required view in the
 * source layout by id, stores it in the matching target field, and wires the error text's clicks
 * to target.onViewClicked. unbind reverses this by clearing the fields and the click listener, and
 * it can run only once per binder.
 */
package com.ixtetia.comfuture.ui.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCourseLoadingFragment_ViewBinding implements Unbinder {
    private MyCourseLoadingFragment target;

    private View tvErrorView;

    public MyCourseLoadingFragment_ViewBinding(final MyCourseLoadingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the string names the field for that error message.
        target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
        target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
        // Kept so that unbind can remove the click listener after the target's tvError field is
        // cleared.
        tvErrorView = view;
        // DebouncingOnClickListener ignores clicks that follow another one too closely, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyCourseLoadingFragment target = this.target;
        // target is nulled before the fields, so a second unbind hits this check and throws
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLessonList = null;
        target.srlRefresh = null;
        target.llErrorView = null;
        target.tvError = null;
        target.tvErrorMessage = null;
        target.llLoadingView = null;
        target.llEmpty = null;

        tvErrorView.setOnClickListener(null);
        tvErrorView = null;
    }
}
