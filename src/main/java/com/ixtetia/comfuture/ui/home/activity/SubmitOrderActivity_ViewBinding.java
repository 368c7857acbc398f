/*
 * Binds the order-submission screen to a SubmitOrderActivity. The constructor stores eleven views
 * in the activity's fields (titles, prices, discount text, the payment-method list, the agree
 * icon, the loading overlay, the discount row, the order amount and the course image). It attaches
 * a separate debouncing listener to each of five clickable views: agree, discount, pay, back and
 * deal. Every listener forwards the clicked view to onViewClicked, which tells them apart by id.
 * unbind clears all fields, detaches and nulls the five saved views, and may run only once.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * The five saved clickable views, kept so unbind can remove their listeners; the pay, back and
   * deal views exist only here.
   */
  private View ivAgreeView;

  private View rlDiscountView;

  private View tvPayOrderView;

  private View ivTopTurnView;

  private View tvDealView;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each result is saved to its own field before the next
    // lookup replaces it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_priceShow, "field 'tvPriceShow'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // Found once and cast, so target.ivAgree and ivAgreeView are the same view.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading overlay is stored for the activity but gets no click handler.
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    // The discount row is both a field and a click source, like the agree icon.
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rlDiscount' and method 'onViewClicked'");
    target.rlDiscount = Utils.castView(view, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    rlDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
    // The pay button has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "method 'onViewClicked'");
    tvPayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top back icon is handled by the same onViewClicked, distinguished by its id.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The deal link is the last click source; it also has no activity field.
    view = Utils.findRequiredView(source, R.id.tv_deal, "method 'onViewClicked'");
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPriceShow = null;
    target.tvDiscount = null;
    target.rvPayWay = null;
    target.tvRealPrice = null;
    target.tvTopTitle = null;
    target.ivAgree = null;
    target.llLoadingView = null;
    target.rlDiscount = null;
    target.tvOrderAmount = null;
    target.ivCoursePic = null;

    // Listeners are removed only after the activity's fields are cleared, which works because this
    // binder holds its own references to the views.
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    rlDiscountView.setOnClickListener(null);
    rlDiscountView = null;
    tvPayOrderView.setOnClickListener(null);
    tvPayOrderView = null;
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
  }
}
