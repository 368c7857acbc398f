/*
 * Binds the password-reset screen to a ResetActivity. The constructor fills four input fields and
 * three text view fields by id. It gives the get-code, finish, area-code and cancel views each
 * their own debouncing listener, and all four forward the clicked view to onViewClicked. The
 * clickable views are also kept in this binder's fields so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.ClearEditView;

public class ResetActivity_ViewBinding implements Unbinder {
    private ResetActivity target;

    /**
     * Clickable views saved for unbind; each is set in the constructor and nulled after its
     * listener is removed.
     */
    private View tvGetCodeView;
    private View tvFinishView;
    private View tvAreaCodeView;
    private View ivCancelView;

    public ResetActivity_ViewBinding(ResetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetActivity_ViewBinding(final ResetActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup; the value is copied into its saved field before the
        // next lookup overwrites it.
        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditView.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", ClearEditView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditView.class);
        // Looked up once and then cast, so the same view object serves as both the activity field
        // and the click source.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // Passes the clicked view on, so onViewClicked can tell the four clickable views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        tvAreaCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'etResetPassword'", ClearEditView.class);
        // The cancel icon has no activity field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etVerificationCode = null;
        target.etPassword = null;
        target.tvGetCode = null;
        target.tvFinish = null;
        target.tvAreaCode = null;
        target.etResetPassword = null;

        // These saved views are non-null only after a completed constructor, so unbind is valid
        // only on a binder whose constructor returned.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        tvAreaCodeView.setOnClickListener(null);
        tvAreaCodeView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
