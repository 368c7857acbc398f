/*
 * Binds DiscountActivity's annotated view fields and click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. The four clickable views get listeners that forward
 * to onViewClicked. Their references are kept here so unbind can remove those listeners after
 * clearing the activity's fields.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind is detected.
   */
  private DiscountActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View btnSureView;

  private View tvErrorView;

  private View btnExchangeView;

  private View ivTopTurnView;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change surfaces here at bind time.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rvDiscount'", PullToRefreshRecyclerView.class);
    View view;
    // btn_sure is both a field and a click target, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, on top of the activity's own NoFastClickUtils check for btn_exchange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", Button.class);
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_top_turn has no field on the activity; only its listener is set.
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
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.rvDiscount = null;
    target.btnSure = null;
    target.srlRefresh = null;
    target.llLoadingView = null;
    target.tvErrorMessage = null;
    target.llErrorView = null;
    target.tvError = null;
    target.etDiscount = null;
    target.btnExchange = null;

    // Detaching each listener stops the views from keeping a reference back to the activity
    // through the forwarding callbacks.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    ivTopTurnView.setOnClickListener(null);
    ivTopTurnView = null;
  }
}
