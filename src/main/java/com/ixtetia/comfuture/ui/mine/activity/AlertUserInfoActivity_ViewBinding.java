/*
 * Binds AlertUserInfoActivity's title, avatar and three edit fields. Clicks from the avatar, the
 * back icon and the save button all go to one onViewClicked, which switches on the view id. unbind
 * nulls the five fields, removes the three listeners, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class AlertUserInfoActivity_ViewBinding implements Unbinder {
    private AlertUserInfoActivity target;
    private View ivTopTurnView;
    /**
     * The click-source views are kept only so unbind can detach their listeners.
     */
    private View ivAvatarView;
    private View btnSaveView;

    public AlertUserInfoActivity_ViewBinding(AlertUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlertUserInfoActivity_ViewBinding(final AlertUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // The avatar is both an ImageView field and a click source; one lookup serves both, and
        // castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three inputs must be EditTexts, or binding fails here instead of when the form is
        // read.
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
        target.etUniversity = Utils.findRequiredViewAsType(source, R.id.et_university, "field 'etUniversity'", EditText.class);
        // The back icon has no field; only its click is forwarded.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The save button is found only as a click source, since the activity keeps no field for
        // it.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        // The debouncing listener drops a second tap that comes before the first is handled, so
        // one quick double tap on save sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlertUserInfoActivity target = this.target;
        // The target is dropped before its fields are cleared, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.ivAvatar = null;
        target.etNickname = null;
        target.etSignature = null;
        target.etUniversity = null;

        // Each listener captures the activity, so it is cleared before the view reference is
        // released.
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
