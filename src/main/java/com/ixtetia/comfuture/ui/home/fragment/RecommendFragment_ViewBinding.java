/*
 * Binds RecommendFragment's pull-to-refresh list and sends search-bar clicks to onViewClicked
 * through a debouncing listener; unbind() reverses both and may run only once.
 */
package com.ixtetia.comfuture.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  /**
   * Held only so that unbind() can detach the click listener.
   */
  private View llSearchView;

  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rvList'", PullToRefreshRecyclerView.class);
    // A missing ll_search view makes this lookup throw, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Detaching the listener drops its reference to the fragment, which it holds through target.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
