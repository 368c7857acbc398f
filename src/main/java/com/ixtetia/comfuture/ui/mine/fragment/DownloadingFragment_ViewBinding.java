/*
 * Wires DownloadingFragment to its layout. Eleven views are found under the given source view and
 * stored in the fragment's fields. The seven clickable ones (btnAllClear, ivTurn, tvAllPause,
 * tvAllStart, btnDelete, tvAllSelect, tvEdit) forward debounced clicks to the fragment's
 * onViewClicked. Unlike the activity bindings there is no one-argument constructor, so the caller
 * supplies the inflated root view. unbind nulls the fields, detaches all seven listeners, and can
 * run only once.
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

public class DownloadingFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, and is null afterwards to mark the bindings as cleared.
     */
    private DownloadingFragment target;
    /**
     * These seven views are kept only so unbind can remove their listeners.
     */
    private View tvAllSelectView;
    private View tvEditView;
    private View btnAllClearView;
    private View tvAllStartView;
    private View tvAllPauseView;
    private View btnDeleteView;
    private View ivTurnView;

    /**
     * source must already contain every id below, because each lookup searches under it. The first
     * missing or wrong-class view throws IllegalStateException, and the fields after it stay
     * unassigned.
     */
    public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
        this.target = target;

        View view;
        // Found untyped so the same reference is cast into btnAllClear and also given the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_all_clear, "field 'btnAllClear' and method 'onViewClicked'");
        target.btnAllClear = Utils.castView(view, R.id.btn_all_clear, "field 'btnAllClear'", Button.class);
        btnAllClearView = view;
        // A tap that arrives before the debouncer re-enables after the previous one is dropped.
        // All seven views share the fragment's onViewClicked, so it has to branch on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rvList is a PullToRefreshRecyclerView from recycler_lib. The typed lookup fails if
        // rv_list is a different class in the layout.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", PullToRefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
        target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
        ivTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_pause, "field 'tvAllPause' and method 'onViewClicked'");
        target.tvAllPause = Utils.castView(view, R.id.tv_all_pause, "field 'tvAllPause'", TextView.class);
        tvAllPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_start, "field 'tvAllStart' and method 'onViewClicked'");
        target.tvAllStart = Utils.castView(view, R.id.tv_all_start, "field 'tvAllStart'", TextView.class);
        tvAllStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvDownNum, llBottomOne and llBottomTwo are only stored and get no listener, so unbind
        // just nulls them.
        target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
        target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.ll_bottom_one, "field 'llBottomOne'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottomTwo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_two, "field 'llBottomTwo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and then nulled first, so a second unbind fails fast with
        // IllegalStateException.
        DownloadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds the old views once its view is
        // gone.
        target.btnAllClear = null;
        target.rvList = null;
        target.ivTurn = null;
        target.tvAllPause = null;
        target.tvAllStart = null;
        target.tvDownNum = null;
        target.llBottomOne = null;
        target.btnDelete = null;
        target.tvAllSelect = null;
        target.llBottomTwo = null;
        target.tvEdit = null;

        // Removing each listener breaks its captured reference to the fragment. The order differs
        // from the binding order and does not matter.
        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        btnAllClearView.setOnClickListener(null);
        btnAllClearView = null;
        tvAllStartView.setOnClickListener(null);
        tvAllStartView = null;
        tvAllPauseView.setOnClickListener(null);
        tvAllPauseView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        ivTurnView.setOnClickListener(null);
        ivTurnView = null;
    }
}
