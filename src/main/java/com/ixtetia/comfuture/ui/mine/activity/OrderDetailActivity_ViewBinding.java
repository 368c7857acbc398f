/*
 * Connects OrderDetailActivity to its order-detail layout. Ten display views (text views, the
 * rlRealPay row and the ivCoursePic image) and the btnLearn button are assigned to activity
 * fields. btnLearn and the iv_top_turn view send debounced clicks to onViewClicked. unbind nulls
 * those eleven fields and detaches both listeners, and the target field also guards against
 * unbinding twice.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private OrderDetailActivity target;
    /**
     * Held only so unbind can remove the listeners. ivTopTurnView has no field on the activity.
     */
    private View ivTopTurnView;
    private View btnLearnView;

    /**
     * Uses the window decor view as the root for every lookup below.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below must be in the layout. The first missing or wrong-class view throws
     * IllegalStateException, and the remaining fields are left unassigned.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_priceShow, "field 'tvPriceShow'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
        target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.rlRealPay = Utils.findRequiredViewAsType(source, R.id.rl_realPay, "field 'rlRealPay'", RelativeLayout.class);
        target.tvRealPayCount = Utils.findRequiredViewAsType(source, R.id.tv_realPayCount, "field 'tvRealPayCount'", TextView.class);
        target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
        // btnLearn needs both a typed field and a listener, so it is found untyped first and then
        // cast to Button.
        view = Utils.findRequiredView(source, R.id.btn_learn, "field 'btnLearn' and method 'onViewClicked'");
        target.btnLearn = Utils.castView(view, R.id.btn_learn, "field 'btnLearn'", Button.class);
        btnLearnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only, so no cast or activity field is involved.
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
        // Taking a local copy and then nulling the field makes a repeated unbind fail fast.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTitle = null;
        target.tvOrderCode = null;
        target.tvTitle = null;
        target.tvPriceShow = null;
        target.tvCreateTime = null;
        target.tvOrderAmount = null;
        target.tvDiscount = null;
        target.rlRealPay = null;
        target.tvRealPayCount = null;
        target.ivCoursePic = null;
        target.btnLearn = null;

        // Each view is detached on its own, so the order of removal does not matter.
        ivTopTurnView.setOnClickListener(null);
        ivTopTurnView = null;
        btnLearnView.setOnClickListener(null);
        btnLearnView = null;
    }
}
