/*
 * Binds PayResultActivity's result layout: the title, picture, status and result-message views and
 * the btnResult button go into activity fields. btnResult and the iv_top_turn view forward
 * debounced clicks to the activity's onViewClicked. unbind nulls the five fields, removes both
 * listeners and throws if bindings were already cleared.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind so that a second call can be detected.
     */
    private PayResultActivity target;
    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View ivTopTurnView;
    private View btnResultView;

    /**
     * Searches the window's decor view, so the content view must be set first.
     */
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws at the first id that is absent or of another class.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_resultMessage, "field 'tvResultMessage'", TextView.class);
        // Looked up untyped so one reference serves both the Button field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_result, "field 'btnResult' and method 'onViewClicked'");
        target.btnResult = Utils.castView(view, R.id.btn_result, "field 'btnResult'", Button.class);
        btnResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click handler is bound here. The description mentions just the method for error
        // messages.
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
        // Clearing the field before the views makes a repeated unbind throw instead of running
        // again.
        PayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.ivPicture = null;
        target.tvStatus = null;
        target.tvResultMessage = null;
        target.btnResult = null;

        // Detaching the listeners drops their captured references to the activity.
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
        btnResultView.setOnClickListener(null);
        btnResultView = null;
    }
}
