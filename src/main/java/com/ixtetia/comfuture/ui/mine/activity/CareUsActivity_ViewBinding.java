/*
 * Binds CareUsActivity's title and sends clicks from the back icon and the contact row to the one
 * onViewClicked, which switches on the view id. unbind clears the title field and both listeners,
 * and throws if it is called again.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class CareUsActivity_ViewBinding implements Unbinder {
    private CareUsActivity target;
    /**
     * The two click-source views are stored only so unbind can take off their listeners.
     */
    private View ivTopTurnView;
    private View rlLinkUsView;

    public CareUsActivity_ViewBinding(CareUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CareUsActivity_ViewBinding(final CareUsActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_top_title is missing or is not a TextView.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // The back icon is only a click source; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
        ivTopTurnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The contact row likewise has only a click binding, and findRequiredView throws if the
        // layout lacks it.
        view = Utils.findRequiredView(source, R.id.rl_link_us, "method 'onViewClicked'");
        rlLinkUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CareUsActivity target = this.target;
        // The activity reference is dropped first, and a repeated unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // nulled.
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
        rlLinkUsView.setOnClickListener(null);
        rlLinkUsView = null;
    }
}
