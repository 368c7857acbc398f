/*
 * Binds the set-password screen to a SetPasswordActivity. The constructor fills the mismatch hint,
 * both password inputs and the finish view in the activity's fields. It attaches separate
 * debouncing listeners to the finish view and the close icon, and both forward the clicked view to
 * onViewClicked. unbind nulls the fields, detaches both listeners, and throws if it is called
 * again.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.ClearEditView;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    /**
     * Clickable views held only for unbind; the close icon has no activity field.
     */
    private View tvFinishView;
    private View ivCloseView;

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tvDifferentPassword = Utils.findRequiredViewAsType(source, R.id.tv_different_password, "field 'tvDifferentPassword'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditView.class);
        target.etResetPassword = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'etResetPassword'", ClearEditView.class);
        // Found once and cast, so tvFinish and the click source are the same view.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked receives the view, so it can distinguish finish from close by id.
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click, with no matching field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local variable first, so the fields can still be cleared after
        // this.target is set to null.
        SetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDifferentPassword = null;
        target.etPassword = null;
        target.etResetPassword = null;
        target.tvFinish = null;

        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
