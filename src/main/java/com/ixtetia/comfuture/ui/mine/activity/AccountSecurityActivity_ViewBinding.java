/*
 * Binds AccountSecurityActivity's title and its phone, email and password text views. Clicks from
 * five views (the back icon, the phone, email and password rows, and the account-cancel row) all
 * go to one onViewClicked, which must switch on the view id. Each click source is kept so unbind
 * can detach its listener. unbind clears the four text fields and throws if it is called twice.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    /**
     * Raw click-source views, stored only so unbind can remove their listeners.
     */
    private View ivTopTurnView;
    private View rlTelView;
    private View rlEmailView;
    private View rlPasswordView;
    private View rlAccountCancelView;

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        View view;
        // These four text views only display values and get no listeners; clicks are taken by the
        // row containers instead.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        // findRequiredView throws if the id is missing, so every listed click source must exist in
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The whole phone row is the click target, not the tvTel text inside it.
        view = Utils.findRequiredView(source, R.id.rl_tel, "method 'onViewClicked'");
        rlTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
        rlEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
        rlPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The account-cancel row has no text field bound; only its click is wired.
        view = Utils.findRequiredView(source, R.id.rl_account_cancel, "method 'onViewClicked'");
        rlAccountCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // The binding refuses a second unbind, and it drops the activity reference before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.tvTel = null;
        target.tvEmail = null;
        target.tvPassword = null;

        // Every anonymous listener captures the activity, so each is set to null before its view
        // reference is dropped.
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
        rlTelView.setOnClickListener(null);
        rlTelView = null;
        rlEmailView.setOnClickListener(null);
        rlEmailView = null;
        rlPasswordView.setOnClickListener(null);
        rlPasswordView = null;
        rlAccountCancelView.setOnClickListener(null);
        rlAccountCancelView = null;
    }
}
