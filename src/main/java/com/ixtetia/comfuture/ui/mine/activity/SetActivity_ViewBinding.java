/*
 * Binds SetActivity's views: the constructor looks up each required view by id, stores it in the
 * activity's fields and, for tappable views, attaches a debouncing click listener that forwards to
 * onViewClicked. Click views are also kept in this object's own fields so that unbind can remove
 * their listeners. unbind then clears the activity's view fields and these references, and a
 * second unbind throws.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.suke.widget.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also marks the binding as released.
     */
    private SetActivity target;

    /**
     * Every view that received a click listener, kept here so unbind can detach it, including
     * views that have no activity field.
     */
    private View rlEmptyView;
    private View btLogoutView;
    private View rlAboutView;
    private View rlLinkUsView;
    private View rlAccountSecurityView;
    private View btLoginView;
    private View rlVersionUpdateView;
    private View ivTopTurnView;
    private View rlUserServiceView;
    private View rlPrivacyPolicyView;
    private View rlSensitivePermissionView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public SetActivity_ViewBinding(SetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        View view;
        // Views that are both a field and a click target are looked up once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onViewClicked'");
        target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        rlEmptyView = view;
        // ButterKnife's debouncing listener drops quick repeat clicks before doClick forwards the
        // view to onViewClicked, which tells the rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
        target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", TextView.class);
        btLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        rlAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_link_us, "field 'rlLinkUs' and method 'onViewClicked'");
        target.rlLinkUs = Utils.castView(view, R.id.rl_link_us, "field 'rlLinkUs'", RelativeLayout.class);
        rlLinkUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_accountSecurity, "field 'rlAccountSecurity' and method 'onViewClicked'");
        target.rlAccountSecurity = Utils.castView(view, R.id.rl_accountSecurity, "field 'rlAccountSecurity'", RelativeLayout.class);
        rlAccountSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
        btLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The switches get no click listener here; SetActivity attaches its own checked-change
        // listener in initViewRe.
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'rlVersionUpdate' and method 'onViewClicked'");
        target.rlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'rlVersionUpdate'", RelativeLayout.class);
        rlVersionUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only displayed get a typed field and no listener.
        target.btnRecommendSwitch = Utils.findRequiredViewAsType(source, R.id.btn_recommend_switch, "field 'btnRecommendSwitch'", SwitchButton.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        // The back button and the three protocol rows are bound only for clicks, so no activity
        // field is set for them.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_service, "method 'onViewClicked'");
        rlUserServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onViewClicked'");
        rlPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sensitive_permission, "method 'onViewClicked'");
        rlSensitivePermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // The target is nulled first, so a second unbind fails here and does not clear the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field on the activity, so the activity no longer holds these views
        // after unbind.
        target.tvTopTitle = null;
        target.tvSize = null;
        target.rlEmpty = null;
        target.btLogout = null;
        target.rlAbout = null;
        target.rlLinkUs = null;
        target.rlAccountSecurity = null;
        target.btLogin = null;
        target.btnSwitch = null;
        target.rlVersionUpdate = null;
        target.btnRecommendSwitch = null;
        target.tvVersion = null;
        target.rlVersion = null;
        target.ivStatus = null;

        // Each listener is an anonymous class that holds the activity, so it is removed before the
        // view reference is dropped.
        rlEmptyView.setOnClickListener(null);
        rlEmptyView = null;
        btLogoutView.setOnClickListener(null);
        btLogoutView = null;
        rlAboutView.setOnClickListener(null);
        rlAboutView = null;
        rlLinkUsView.setOnClickListener(null);
        rlLinkUsView = null;
        rlAccountSecurityView.setOnClickListener(null);
        rlAccountSecurityView = null;
        btLoginView.setOnClickListener(null);
        btLoginView = null;
        rlVersionUpdateView.setOnClickListener(null);
        rlVersionUpdateView = null;
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
        rlUserServiceView.setOnClickListener(null);
        rlUserServiceView = null;
        rlPrivacyPolicyView.setOnClickListener(null);
        rlPrivacyPolicyView = null;
        rlSensitivePermissionView.setOnClickListener(null);
        rlSensitivePermissionView = null;
    }
}
