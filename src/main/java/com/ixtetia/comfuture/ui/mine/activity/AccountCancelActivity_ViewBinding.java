/*
 * Binds AccountCancelActivity's account name and cancel views, and sends clicks from the cancel
 * view and the back icon to one onViewClicked, which tells them apart by view id. unbind clears
 * both fields and both listeners, and calling it again throws IllegalStateException.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class AccountCancelActivity_ViewBinding implements Unbinder {
    private AccountCancelActivity target;

    /**
     * The raw views are kept only so unbind can detach their listeners.
     */
    private View tvCancelAccountView;
    private View ivTurnView;

    public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
        this.target = target;

        View view;
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        // The cancel view is both a field and a click source: it is found once, cast to TextView,
        // stored, and then given a listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel_account, "field 'tvCancelAccount' and method 'onViewClicked'");
        target.tvCancelAccount = Utils.castView(view, R.id.tv_cancel_account, "field 'tvCancelAccount'", TextView.class);
        tvCancelAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no field on the activity; only its click is bound.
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
        AccountCancelActivity target = this.target;
        // A second unbind fails loudly rather than nulling views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccountName = null;
        target.tvCancelAccount = null;

        // Each anonymous listener captures the activity, so removing it stops the views from
        // keeping the activity alive.
        tvCancelAccountView.setOnClickListener(null);
        tvCancelAccountView = null;
        ivTurnView.setOnClickListener(null);
        ivTurnView = null;
    }
}
