/*
 * Binds a fragment's download-list screen to its layout: the constructor finds each view by id
 * under source, stores it in the fragment's fields and sends clicks on seven of them to the one
 * onViewClicked handler. unbind undoes this and may run once per binding; it clears the fragment's
 * fields first and then detaches the listeners through separately kept view references.
 */
package com.ixtetia.comfuture.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class DownloadingPolyvFragment_ViewBinding implements Unbinder {
  private DownloadingPolyvFragment target;

  /**
   * Each *ClickView field holds the view that got a listener, because by the time unbind removes
   * the listeners the fragment's own fields are already null.
   */
  private View ivTurnClickView;

  private View tvEditClickView;

  private View tvAllStartClickView;

  private View btnAllClearClickView;

  private View tvAllSelectClickView;

  private View btnDeleteClickView;

  private View tvAllPauseClickView;

  /**
   * Every id must exist under source: findRequiredView throws with the quoted field and method
   * description when one is missing, and castView throws when the view is not of the given class,
   * so a layout change has to keep these ids and types.
   */
  public DownloadingPolyvFragment_ViewBinding(final DownloadingPolyvFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    ivTurnClickView = view;
    // The debouncing listener ignores a click that comes before the previous one has finished on
    // the main thread, across all such listeners, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so the fragment has to
        // tell the buttons apart from that view, e.g. by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDownNum, rvList and both bottom LinearLayouts are only looked up and cast; they get no
    // listener and no saved click view.
    target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_start, "field 'tvAllStart' and method 'onViewClicked'");
    target.tvAllStart = Utils.castView(view, R.id.tv_all_start, "field 'tvAllStart'", TextView.class);
    tvAllStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_clear, "field 'btnAllClear' and method 'onViewClicked'");
    target.btnAllClear = Utils.castView(view, R.id.btn_all_clear, "field 'btnAllClear'", Button.class);
    btnAllClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_one, "field 'llBottomOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    tvAllSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomTwo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_two, "field 'llBottomTwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_pause, "field 'tvAllPause' and method 'onViewClicked'");
    target.tvAllPause = Utils.castView(view, R.id.tv_all_pause, "field 'tvAllPause'", TextView.class);
    tvAllPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Setting this.target to null before anything else makes a second call fail with the
   * IllegalStateException instead of clearing a fragment twice.
   */
  @Override
  public void unbind() {
    DownloadingPolyvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTurn = null;
    target.tvEdit = null;
    target.tvDownNum = null;
    target.rvList = null;
    target.tvAllStart = null;
    target.btnAllClear = null;
    target.llBottomOne = null;
    target.tvAllSelect = null;
    target.btnDelete = null;
    target.llBottomTwo = null;
    target.tvAllPause = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer keep it reachable.
    ivTurnClickView.setOnClickListener(null);
    ivTurnClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
    tvAllStartClickView.setOnClickListener(null);
    tvAllStartClickView = null;
    btnAllClearClickView.setOnClickListener(null);
    btnAllClearClickView = null;
    tvAllSelectClickView.setOnClickListener(null);
    tvAllSelectClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
    tvAllPauseClickView.setOnClickListener(null);
    tvAllPauseClickView = null;
  }
}
