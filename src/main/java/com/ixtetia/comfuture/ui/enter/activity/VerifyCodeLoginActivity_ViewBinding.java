/*
 * Connects the verification-code login screen's layout to VerifyCodeLoginActivity. The constructor
 * looks up each view by id under a root view, stores it in the activity's fields, and attaches
 * click listeners that all forward to the activity's single onViewClicked method. The clicked
 * views are also kept in fields here so that unbind can later detach their listeners and release
 * every reference. Construction must happen after the activity's layout is in place, because every
 * lookup is required. unbind may be called only once.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.ClearEditView;

public class VerifyCodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private VerifyCodeLoginActivity target;

    /**
     * Views that received click listeners, held so unbind can remove those listeners.
     * weChatLoginView has no matching activity field and is kept only for that purpose.
     */
    private View ivAgreeView;
    private View ivCancelView;
    private View tvAreaCodeView;
    private View tvGetCodeView;
    private View tvAccountPasswordLoginView;
    private View tvLoginOrRegisterView;
    private View tvServiceProtocolView;
    private View tvSecreteProtocolView;
    private View weChatLoginView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set or the required lookups fail.
     */
    public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent under source, and the quoted text names the
     * field or method in that error. castView likewise throws when the view is not of the stated
     * type.
     */
    public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
        this.target = target;

        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        ivAgreeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once. The shared handler tells the views apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two input fields are bound without listeners, so neither needs an entry among the
        // kept views.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditView.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", ClearEditView.class);
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        tvAreaCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_password_login, "field 'tvAccountPasswordLogin' and method 'onViewClicked'");
        target.tvAccountPasswordLogin = Utils.castView(view, R.id.tv_account_password_login, "field 'tvAccountPasswordLogin'", TextView.class);
        tvAccountPasswordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_or_register, "field 'tvLoginOrRegister' and method 'onViewClicked'");
        target.tvLoginOrRegister = Utils.castView(view, R.id.tv_login_or_register, "field 'tvLoginOrRegister'", TextView.class);
        tvLoginOrRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_protocol, "field 'tvServiceProtocol' and method 'onViewClicked'");
        target.tvServiceProtocol = Utils.castView(view, R.id.tv_service_protocol, "field 'tvServiceProtocol'", TextView.class);
        tvServiceProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_secrete_protocol, "field 'tvSecreteProtocol' and method 'onViewClicked'");
        target.tvSecreteProtocol = Utils.castView(view, R.id.tv_secrete_protocol, "field 'tvSecreteProtocol'", TextView.class);
        tvSecreteProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached here. The activity holds no field for this view, so it
        // reaches this view only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_weChat_login, "method 'onViewClicked'");
        weChatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyCodeLoginActivity target = this.target;
        // Because target is cleared first, any later unbind fails fast with this exception instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be released once the activity is gone. Any
        // code that reads these fields after unbind sees null.
        target.llService = null;
        target.ivAgree = null;
        target.ivCancel = null;
        target.etPhone = null;
        target.etVerificationCode = null;
        target.tvAreaCode = null;
        target.tvGetCode = null;
        target.tvAccountPasswordLogin = null;
        target.tvLoginOrRegister = null;
        target.tvServiceProtocol = null;
        target.tvSecreteProtocol = null;

        // Removing each listener drops the anonymous listener, which holds the activity, from the
        // view it was set on.
        ivAgreeView.setOnClickListener(null);
        ivAgreeView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        tvAreaCodeView.setOnClickListener(null);
        tvAreaCodeView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvAccountPasswordLoginView.setOnClickListener(null);
        tvAccountPasswordLoginView = null;
        tvLoginOrRegisterView.setOnClickListener(null);
        tvLoginOrRegisterView = null;
        tvServiceProtocolView.setOnClickListener(null);
        tvServiceProtocolView = null;
        tvSecreteProtocolView.setOnClickListener(null);
        tvSecreteProtocolView = null;
        weChatLoginView.setOnClickListener(null);
        weChatLoginView = null;
    }
}
