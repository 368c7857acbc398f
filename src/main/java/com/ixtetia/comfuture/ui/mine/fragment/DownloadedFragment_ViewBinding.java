/*
 * Binds the views of a DownloadedFragment from a source view hierarchy into the fragment's fields,
 * and wires six clickable views to its single onViewClicked handler. The constructor looks up each
 * view by id. For the six clickable views it also keeps a private reference, so their listeners
 * can be removed later. unbind must run once: it nulls the fragment's view fields and detaches the
 * listeners, and a second call throws.
 */
package com.ixtetia.comfuture.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DownloadedFragment_ViewBinding implements Unbinder {
    private DownloadedFragment target;
    /**
     * These hold the views that were given click listeners. They exist only so unbind can remove
     * those listeners, because the fragment's own fields are already null by then.
     */
    private View ivTurnView;
    private View llDownloadingView;
    private View llPolyvDownloadingView;
    private View tvEditView;
    private View tvAllSelectView;
    private View btnDeleteView;

    /**
     * source must contain every id listed below. findRequiredView and findRequiredViewAsType
     * throw, naming the field, when an id is absent. castView throws when the view is of another
     * class. So a layout that drops or retypes one of these views fails here, at bind time.
     */
    public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
        this.target = target;

        // view is reused for each clickable item. It holds the raw lookup, so the same instance is
        // cast into the fragment field, remembered for unbind, and given the listener.
        View view;
        target.llSize = Utils.findRequiredViewAsType(source, R.id.ll_size, "field 'llSize'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ll_downloading, "field 'llDownloading' and method 'onViewClicked'");
        target.llDownloading = Utils.castView(view, R.id.ll_downloading, "field 'llDownloading'", LinearLayout.class);
        llDownloadingView = view;
        // All six listeners call the same target.onViewClicked, so the fragment must tell the
        // views apart by their id. DebouncingOnClickListener drops a repeat click that arrives
        // before it has re-enabled itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPolyvTitle = Utils.findRequiredViewAsType(source, R.id.tv_polyv_title, "field 'tvPolyvTitle'", TextView.class);
        target.tvPolyvStatus = Utils.findRequiredViewAsType(source, R.id.tv_polyv_status, "field 'tvPolyvStatus'", TextView.class);
        target.tvPolyvSize = Utils.findRequiredViewAsType(source, R.id.tv_polyv_size, "field 'tvPolyvSize'", TextView.class);
        target.pbPolyvProgress = Utils.findRequiredViewAsType(source, R.id.pb_polyv_progress, "field 'pbPolyvProgress'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ll_polyv_downloading, "field 'llPolyvDownloading' and method 'onViewClicked'");
        target.llPolyvDownloading = Utils.castView(view, R.id.ll_polyv_downloading, "field 'llPolyvDownloading'", LinearLayout.class);
        llPolyvDownloadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llDownloadingTop = Utils.findRequiredViewAsType(source, R.id.ll_downloading_top, "field 'llDownloadingTop'", LinearLayout.class);
        target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
        target.tvDownNum = Utils.findRequiredViewAsType(source, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        tvAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llDownloadingModel = Utils.findRequiredViewAsType(source, R.id.ll_downloading_model, "field 'llDownloadingModel'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llDownloadedModel = Utils.findRequiredViewAsType(source, R.id.ll_downloaded_model, "field 'llDownloadedModel'", LinearLayout.class);
        target.tvDownloadTop = Utils.findRequiredViewAsType(source, R.id.tv_download_top, "field 'tvDownloadTop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
        target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
        ivTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the rest of the method can still
        // reach the fragment after this binding has let go of it.
        DownloadedFragment target = this.target;
        // This guards against unbinding twice. target is null after the first call, so a second
        // call stops here before it reaches the listener fields, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound view field is cleared, so the fragment no longer holds on to a view
        // hierarchy that is being torn down.
        target.llSize = null;
        target.tvTitle = null;
        target.tvStatus = null;
        target.tvSize = null;
        target.pbProgress = null;
        target.llDownloading = null;
        target.tvPolyvTitle = null;
        target.tvPolyvStatus = null;
        target.tvPolyvSize = null;
        target.pbPolyvProgress = null;
        target.llPolyvDownloading = null;
        target.llDownloadingTop = null;
        target.tvSpace = null;
        target.tvDownNum = null;
        target.rvList = null;
        target.srlRefresh = null;
        target.llData = null;
        target.tvEdit = null;
        target.llEmpty = null;
        target.tvAllSelect = null;
        target.btnDelete = null;
        target.llDownloadingModel = null;
        target.llBottom = null;
        target.llDownloadedModel = null;
        target.tvDownloadTop = null;
        target.ivTurn = null;
        target.llTop = null;

        // Each listener is an anonymous object that captures the fragment. Removing them cuts the
        // link from these views back to it.
        ivTurnView.setOnClickListener(null);
        ivTurnView = null;
        llDownloadingView.setOnClickListener(null);
        llDownloadingView = null;
        llPolyvDownloadingView.setOnClickListener(null);
        llPolyvDownloadingView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvAllSelectView.setOnClickListener(null);
        tvAllSelectView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
