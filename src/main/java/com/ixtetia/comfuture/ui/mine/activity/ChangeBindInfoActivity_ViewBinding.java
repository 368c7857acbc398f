/*
 * Connects ChangeBindInfoActivity to its change-bind layout using ButterKnife's Utils and undoes
 * that on unbind. The two-argument constructor finds each view under the source view by resource
 * id and stores it in the activity's field. Four views (tvAreaCode, btnGetCode, tvConfirm and the
 * iv_top_turn view) also get debounced click listeners, and all of them call the activity's one
 * onViewClicked method. Those four views are kept in private fields so unbind can take their
 * listeners off. unbind then nulls the activity's view fields, and it may run only once.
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

public class ChangeBindInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets this to null, and that is how a second
     * unbind call is caught.
     */
    private ChangeBindInfoActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. ivTopTurnView has
     * no matching activity field.
     */
    private View tvAreaCodeView;
    private View btnGetCodeView;
    private View tvConfirmView;
    private View ivTopTurnView;

    /**
     * Uses the activity's whole window decor view as the search root, so the content view must
     * already be set. If an id is missing, findRequiredView throws IllegalStateException with the
     * field description.
     */
    public ChangeBindInfoActivity_ViewBinding(ChangeBindInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order written and stop at the first missing id or wrong-class view. When
     * that happens, fields assigned before the failure stay set on the activity.
     */
    public ChangeBindInfoActivity_ViewBinding(final ChangeBindInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
        // The view is found untyped, so the same reference can be cast into the field and also
        // given the listener. The description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
        tvAreaCodeView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
        // previous one, so a quick double tap reaches onViewClicked once. All four views share the
        // handler, so it has to tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.rlVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verify_code, "field 'rlVerifyCode'", RelativeLayout.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        btnGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click handler is bound to this view, with no activity field, so it needs no cast.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first. A repeated call then hits the null
        // check and throws instead of unbinding twice.
        ChangeBindInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.llTel = null;
        target.tvAreaCode = null;
        target.etTel = null;
        target.llEmail = null;
        target.etEmail = null;
        target.rlVerifyCode = null;
        target.etVerificationCode = null;
        target.btnGetCode = null;
        target.llPassword = null;
        target.etPassword = null;
        target.etPasswordAgain = null;
        target.tvConfirm = null;

        // Each anonymous listener captures the activity. Removing the listeners and nulling the
        // stored views drops those references from the view tree.
        tvAreaCodeView.setOnClickListener(null);
        tvAreaCodeView = null;
        btnGetCodeView.setOnClickListener(null);
        btnGetCodeView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
    }
}
