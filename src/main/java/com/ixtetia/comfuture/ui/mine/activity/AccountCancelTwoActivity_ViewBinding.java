/*
 * Binds AccountCancelTwoActivity's account name and next views, and sends clicks from tv_next,
 * tv_turn and iv_turn to the single onViewClicked. unbind nulls the two fields, removes all three
 * listeners, and throws if the bindings were already cleared.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class AccountCancelTwoActivity_ViewBinding implements Unbinder {
    private AccountCancelTwoActivity target;
    private View tvTurnView;
    private View ivTurnView;
    private View tvNextView;

    public AccountCancelTwoActivity_ViewBinding(AccountCancelTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountCancelTwoActivity_ViewBinding(final AccountCancelTwoActivity target, View source) {
        this.target = target;

        View view;
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        // tv_next is bound as a TextView field and also as a click source from the same lookup.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_turn is only a click source here; no activity field is assigned for it.
        view = Utils.findRequiredView(source, R.id.tv_turn, "method 'onViewClicked'");
        tvTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon also goes to onViewClicked, which has to tell the three sources apart by
        // id.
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
        AccountCancelTwoActivity target = this.target;
        // A repeated unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccountName = null;
        target.tvNext = null;

        // Listeners hold the activity through the captured target, so they are cleared along with
        // the view references.
        tvTurnView.setOnClickListener(null);
        tvTurnView = null;
        ivTurnView.setOnClickListener(null);
        ivTurnView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
