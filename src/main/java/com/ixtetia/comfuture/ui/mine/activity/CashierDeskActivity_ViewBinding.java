/*
 * Binds CashierDeskActivity's eleven view fields and seven clickable views to views found by id
 * under a root view, and reverses this in unbind. Every click listener passes the tapped view to
 * the single onViewClicked method, which switches on the view id. A view that is both a field and
 * a click target is fetched once as a View and then cast. The back image is clickable but has no
 * field. Each clickable view is kept in its own field so unbind can detach its listener.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class CashierDeskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here marks the bindings as already released.
   */
  private CashierDeskActivity target;

  private View rlAliClick;

  private View rlWeChatClick;

  private View ivAgreeClick;

  private View llSafeDealClick;

  private View btnPayClick;

  private View tvDealClick;

  private View ivTopTurnClick;

  public CashierDeskActivity_ViewBinding(CashierDeskActivity target) {
    // The root is the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CashierDeskActivity_ViewBinding(final CashierDeskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that message.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnAliPay = Utils.findRequiredViewAsType(source, R.id.btn_aliPay, "field 'btnAliPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_ali, "field 'rlAli' and method 'onViewClicked'");
    target.rlAli = Utils.castView(view, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
    rlAliClick = view;
    // Passing p0 lets onViewClicked tell the seven views apart by id, since they all share one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnWeChatPay = Utils.findRequiredViewAsType(source, R.id.btn_weChatPay, "field 'btnWeChatPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_weChat, "field 'rlWeChat' and method 'onViewClicked'");
    target.rlWeChat = Utils.castView(view, R.id.rl_weChat, "field 'rlWeChat'", RelativeLayout.class);
    rlWeChatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safeDeal, "field 'llSafeDeal' and method 'onViewClicked'");
    target.llSafeDeal = Utils.castView(view, R.id.ll_safeDeal, "field 'llSafeDeal'", LinearLayout.class);
    llSafeDealClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    tvDealClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has only a click binding, so it is fetched without a cast and its only stored
    // reference is ivTopTurnClick.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    ivTopTurnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashierDeskActivity target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbind.
    target.tvTopTitle = null;
    target.tvOrderCode = null;
    target.tvPrice = null;
    target.btnAliPay = null;
    target.rlAli = null;
    target.btnWeChatPay = null;
    target.rlWeChat = null;
    target.ivAgree = null;
    target.llSafeDeal = null;
    target.btnPay = null;
    target.tvDeal = null;

    // Each listener is removed because every anonymous listener holds the activity as its captured
    // target.
    rlAliClick.setOnClickListener(null);
    rlAliClick = null;
    rlWeChatClick.setOnClickListener(null);
    rlWeChatClick = null;
    ivAgreeClick.setOnClickListener(null);
    ivAgreeClick = null;
    llSafeDealClick.setOnClickListener(null);
    llSafeDealClick = null;
    btnPayClick.setOnClickListener(null);
    btnPayClick = null;
    tvDealClick.setOnClickListener(null);
    tvDealClick = null;
    ivTopTurnClick.setOnClickListener(null);
    ivTopTurnClick = null;
  }
}
