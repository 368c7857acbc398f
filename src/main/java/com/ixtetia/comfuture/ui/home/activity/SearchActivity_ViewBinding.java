/*
 * Connects SearchActivity's view fields to views under a root view and routes three clicks to its
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. The
 * two-argument constructor looks up each id and fails if a required view is missing. Clicks go
 * through DebouncingOnClickListener. unbind sets the fields to null and removes the listeners.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewIvClearEdit;

  private View viewTvError;

  private View viewTvCancel;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_searchContent, "field 'etSearchContent'", EditText.class);
    // A single lookup serves both the ivClearEdit field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_clearEdit, "field 'ivClearEdit' and method 'onViewClicked'");
    target.ivClearEdit = Utils.castView(view, R.id.iv_clearEdit, "field 'ivClearEdit'", ImageView.class);
    viewIvClearEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoadingSearchView = Utils.findRequiredViewAsType(source, R.id.ll_loading_search_view, "field 'llLoadingSearchView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.llErrorSearchView = Utils.findRequiredViewAsType(source, R.id.ll_error_search_view, "field 'llErrorSearchView'", LinearLayout.class);
    target.rvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_history_search, "field 'rvHistorySearch'", RecyclerView.class);
    target.rvLikeSearch = Utils.findRequiredViewAsType(source, R.id.rv_like_search, "field 'rvLikeSearch'", RecyclerView.class);
    target.rvResultList = Utils.findRequiredViewAsType(source, R.id.rv_result_list, "field 'rvResultList'", PullToRefreshRecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // tv_cancel has no field and is looked up only to attach the click that finishes the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchContent = null;
    target.ivClearEdit = null;
    target.llLoadingSearchView = null;
    target.tvErrorMessage = null;
    target.tvError = null;
    target.llErrorView = null;
    target.llErrorSearchView = null;
    target.rvHistorySearch = null;
    target.rvLikeSearch = null;
    target.rvResultList = null;
    target.srlRefresh = null;

    // Listeners are removed so the views no longer refer to the activity through them.
    viewIvClearEdit.setOnClickListener(null);
    viewIvClearEdit = null;
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
