/*
 * Binds the downloaded-detail layout to DownloadedDetailActivity's fields and later clears them.
 * Four views (ivTurn, tvAllSelect, btnDelete, tvEdit) are stored in the activity and also get a
 * debounced listener that forwards to onViewClicked. courseTitle, tvSpace, rvList, llBottom and
 * tvDownNum are only stored. unbind nulls all nine fields, detaches the four listeners and throws
 * if called again.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class DownloadedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null at the start of unbind, so a null here means the bindings were already cleared.
     */
    private DownloadedDetailActivity target;
    /**
     * These four views are held only so unbind can detach the listeners set in the constructor.
     */
    private View ivTurnView;
    private View tvAllSelectView;
    private View btnDeleteView;
    private View tvEditView;

    /**
     * Searches the window's decor view, so the ids must exist somewhere in the window's content
     * when this runs.
     */
    public DownloadedDetailActivity_ViewBinding(DownloadedDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownloadedDetailActivity_ViewBinding(final DownloadedDetailActivity target, View source) {
        this.target = target;

        View view;
        // Find and cast are separate steps so the untyped view can also take the listener. If
        // iv_turn is not an ImageView, castView throws with the field description.
        view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
        target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
        ivTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
        target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
        // findRequiredViewAsType throws if rv_list is missing or is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectView = view;
        // ivTurn, tvAllSelect, btnDelete and tvEdit all reach the same onViewClicked, so the
        // activity branches on the view id. The debouncing drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // The field is cleared before the view fields, so a second call fails the null check with
        // IllegalStateException.
        DownloadedDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTurn = null;
        target.courseTitle = null;
        target.tvSpace = null;
        target.rvList = null;
        target.llBottom = null;
        target.tvAllSelect = null;
        target.tvDownNum = null;
        target.btnDelete = null;
        target.tvEdit = null;

        // Setting each listener to null drops the listener's captured reference to the activity.
        ivTurnView.setOnClickListener(null);
        ivTurnView = null;
        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
    }
}
