/*
 * Binds six views of AccountCancelOneActivity, among them a describe area and a loading view, and
 * routes clicks from tv_turn, tv_start_cancel and iv_turn to one onViewClicked. Each clickable
 * view is kept in its own field so unbind can detach its listener. unbind nulls all six activity
 * fields and throws if it is called a second time.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class AccountCancelOneActivity_ViewBinding implements Unbinder {
    private AccountCancelOneActivity target;
    /**
     * These hold the three click sources; they are needed only for unbinding.
     */
    private View tvTurnView;
    private View ivTurnView;
    private View tvStartCancelView;

    public AccountCancelOneActivity_ViewBinding(AccountCancelOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountCancelOneActivity_ViewBinding(final AccountCancelOneActivity target, View source) {
        this.target = target;

        View view;
        // tv_turn is both a bound field and a click source, so it is found once and cast before
        // its listener is set.
        view = Utils.findRequiredView(source, R.id.tv_turn, "field 'tvTurn' and method 'onViewClicked'");
        target.tvTurn = Utils.castView(view, R.id.tv_turn, "field 'tvTurn'", TextView.class);
        tvTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        // llDescribe and llLoadingView must be LinearLayouts in the layout, or binding throws here
        // rather than when the activity uses them.
        target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
        // Same pattern as tv_turn: the view is stored as a TextView field and also forwards its
        // clicks.
        view = Utils.findRequiredView(source, R.id.tv_start_cancel, "field 'tvStartCancel' and method 'onViewClicked'");
        target.tvStartCancel = Utils.castView(view, R.id.tv_start_cancel, "field 'tvStartCancel'", TextView.class);
        tvStartCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
        // iv_turn has no field; it shares the one handler with the other two views, so
        // onViewClicked must switch on the id.
        view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
        ivTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountCancelOneActivity target = this.target;
        // Guards against a second unbind; the target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTurn = null;
        target.tvAccountName = null;
        target.tvDetail = null;
        target.llDescribe = null;
        target.tvStartCancel = null;
        target.llLoadingView = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped.
        tvTurnView.setOnClickListener(null);
        tvTurnView = null;
        ivTurnView.setOnClickListener(null);
        ivTurnView = null;
        tvStartCancelView.setOnClickListener(null);
        tvStartCancelView = null;
    }
}
