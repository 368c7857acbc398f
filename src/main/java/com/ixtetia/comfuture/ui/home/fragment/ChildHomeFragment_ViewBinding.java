/*
 * Connects ChildHomeFragment to its layout with Butter Knife. The constructor finds the list,
 * loading and error views by id and stores them in the fragment, then routes clicks on the search
 * bar and the error text to onViewClicked. unbind() must be called only once; it clears the
 * fragment fields and detaches both listeners.
 */
package com.ixtetia.comfuture.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class ChildHomeFragment_ViewBinding implements Unbinder {
  private ChildHomeFragment target;

  /**
   * Kept so that unbind() can remove the listener from the same view.
   */
  private View llSearchView;

  private View tvErrorView;

  public ChildHomeFragment_ViewBinding(final ChildHomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rvList'", PullToRefreshRecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildHomeFragment target = this.target;
    // A second unbind() throws here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llLoadingView = null;
    target.llErrorView = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
  }
}
