/*
 * Connects NoPayOrderActivity to its layout: the constructor looks up each bound view under the
 * root view, assigns it to the activity field and gives the five clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind then clears those fields and
 * listeners and can run only once.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class NoPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NoPayOrderActivity target;

  /**
   * The five clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivAgreeView;

  private View ivTopTurnView;

  private View tvPayOrderView;

  private View tvErrorView;

  private View tvDealView;

  /**
   * With no root view given, it searches the activity window's decor view.
   */
  public NoPayOrderActivity_ViewBinding(NoPayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoPayOrderActivity_ViewBinding(final NoPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_coursePic, "field 'ivCoursePic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_priceShow, "field 'tvPriceShow'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    // iv_agree is both a field and a click target, so the plain view is found first, cast for the
    // field and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the next main-thread frame
    // after an earlier accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'rvPayWay'", RecyclerView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    // iv_top_turn and the three views after it are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "method 'onViewClicked'");
    tvPayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    NoPayOrderActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's null-checked helpers such as isLoadingViewVisible
    // do nothing.
    target.tvTopTitle = null;
    target.ivCoursePic = null;
    target.tvTitle = null;
    target.tvPriceShow = null;
    target.tvOrderAmount = null;
    target.tvDiscountAmount = null;
    target.tvRealPrice = null;
    target.ivAgree = null;
    target.rvPayWay = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.llErrorView = null;

    // Removing each listener stops clicks from reaching the activity after unbind.
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
    tvPayOrderView.setOnClickListener(null);
    tvPayOrderView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
  }
}
