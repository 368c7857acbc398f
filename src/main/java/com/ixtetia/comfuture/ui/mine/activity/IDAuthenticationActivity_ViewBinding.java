/*
 * Connects IDAuthenticationActivity's bound fields and its click handler to the views in its
 * layout. The constructor looks up each id under the root view, checks its type and stores it in
 * the activity's field; four views also get a DebouncingOnClickListener that hands the click to
 * onViewClicked, and those views are kept so their listeners can be removed later. unbind undoes
 * this, setting every field and kept view to null and removing the listeners, and it works only
 * once, because the cleared target makes any repeat call throw.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class IDAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks bindings that have already been cleared.
     */
    private IDAuthenticationActivity target;

    /**
     * Views that got click listeners, kept so unbind can detach them.
     */
    private View view7f090546;
    private View view7f0900bb;
    private View view7f090590;
    private View view7f0901cf;

    public IDAuthenticationActivity_ViewBinding(IDAuthenticationActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public IDAuthenticationActivity_ViewBinding(final IDAuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted text names the field in the error message.
        target.llTelVerify = Utils.findRequiredViewAsType(source, R.id.ll_tel_verify, "field 'llTelVerify'", LinearLayout.class);
        target.llEmailVerify = Utils.findRequiredViewAsType(source, R.id.ll_email_verify, "field 'llEmailVerify'", LinearLayout.class);
        target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        View view;
        // Looked up once and then cast, because the same view serves both as a field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        view7f090546 = view;
        // The debouncing listener ignores clicks that come right after an earlier one, before
        // onViewClicked applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_verify, "field 'tvGoVerify' and method 'onViewClicked'");
        target.tvGoVerify = Utils.castView(view, R.id.tv_go_verify, "field 'tvGoVerify'", TextView.class);
        view7f090590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.tvIDVerify = Utils.findRequiredViewAsType(source, R.id.tv_id_verify, "field 'tvIDVerify'", TextView.class);
        target.tvLinkService = Utils.findRequiredViewAsType(source, R.id.tv_link_service, "field 'tvLinkService'", TextView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // The back arrow has no field, so it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        view7f0901cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IDAuthenticationActivity target = this.target;
        // The target is set to null right after this check, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTelVerify = null;
        target.llEmailVerify = null;
        target.rlVerifyCode = null;
        target.llPassword = null;
        target.tvAreaCode = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.etPassword = null;
        target.etVerificationCode = null;
        target.btnGetCode = null;
        target.tvGoVerify = null;
        target.llService = null;
        target.tvIDVerify = null;
        target.tvLinkService = null;
        target.tvTopTitle = null;

        // Removing the listeners drops the inner classes' references to the activity.
        view7f090546.setOnClickListener(null);
        view7f090546 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f090590.setOnClickListener(null);
        view7f090590 = null;
        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
    }
}
