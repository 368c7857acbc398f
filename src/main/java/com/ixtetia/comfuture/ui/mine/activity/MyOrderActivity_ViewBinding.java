/*
 * Binds MyOrderActivity's tab layout, view pager and title text to its fields. It also gives the
 * iv_top_turn view a debounced click that calls onViewClicked. unbind reverses both steps and
 * throws if run a second time.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.customview.tablayout.CommonTabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;
    /**
     * This is the only view with a listener. It has no activity field and is held here only for
     * unbind.
     */
    private View ivTopTurnView;

    /**
     * Starts the search at the window decor view, so the layout must already be set on the window.
     */
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // CommonTabLayout comes from recycler_lib. The typed lookup throws if tl_tabTitle is a
        // different class.
        target.tlTabTitle = Utils.findRequiredViewAsType(source, R.id.tl_tabTitle, "field 'tlTabTitle'", CommonTabLayout.class);
        target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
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
        MyOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTabTitle = null;
        target.vpViewPager = null;
        target.tvTopTitle = null;

        // Removing the listener releases the reference it holds to the activity.
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
    }
}
