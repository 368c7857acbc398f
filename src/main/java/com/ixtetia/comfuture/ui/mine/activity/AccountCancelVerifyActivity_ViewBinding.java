/*
 * Binds views and clicks for AccountCancelVerifyActivity through ButterKnife. The constructor
 * looks up every required view in the source and assigns the two rows and five text views to the
 * activity's fields. It attaches debouncing click listeners that call onViewClicked for the phone
 * row, the email row and the top back arrow. The three clickable views are kept in fields so
 * unbind can remove their listeners. unbind also nulls the activity fields and may be called only
 * once.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class AccountCancelVerifyActivity_ViewBinding implements Unbinder {
  private AccountCancelVerifyActivity target;

  private View viewRlTel;

  private View viewRlEmail;

  private View viewIvTopTurn;

  public AccountCancelVerifyActivity_ViewBinding(AccountCancelVerifyActivity target) {
    // The decor view is the root for all lookups, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelVerifyActivity_ViewBinding(final AccountCancelVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onViewClicked'");
    target.rlTel = Utils.castView(view, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
    viewRlTel = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step; these views are display-only, so no
    // listener is attached and none needs removing in unbind.
    target.tvIDVerify = Utils.findRequiredViewAsType(source, R.id.tv_id_verify, "field 'tvIDVerify'", TextView.class);
    target.tvLinkService = Utils.findRequiredViewAsType(source, R.id.tv_link_service, "field 'tvLinkService'", TextView.class);
    target.tvTelVerify = Utils.findRequiredViewAsType(source, R.id.tv_tel_verify, "field 'tvTelVerify'", TextView.class);
    target.tvEmailVerify = Utils.findRequiredViewAsType(source, R.id.tv_email_verify, "field 'tvEmailVerify'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    viewIvTopTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelVerifyActivity target = this.target;
    // A second call throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTel = null;
    target.rlEmail = null;
    target.tvIDVerify = null;
    target.tvLinkService = null;
    target.tvTelVerify = null;
    target.tvEmailVerify = null;
    target.tvTopTitle = null;

    // The listeners are removed before the view references are dropped, so the views no longer
    // call back into the activity.
    viewRlTel.setOnClickListener(null);
    viewRlTel = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;
    viewIvTopTurn.setOnClickListener(null);
    viewIvTopTurn = null;
  }
}
