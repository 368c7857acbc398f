/*
 * Binds views and clicks for AccountCancelResultActivity through ButterKnife. The constructor
 * finds required views in the source, which by default is the window's decor view, and assigns the
 * apply-id TextView to the activity field. It routes clicks on that view and on both back controls
 * to onViewClicked through debouncing listeners. Each clickable view is also kept in a field so
 * unbind can detach its listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class AccountCancelResultActivity_ViewBinding implements Unbinder {
  private AccountCancelResultActivity target;

  private View viewTvApplyId;

  private View viewIvTurn;

  private View viewTvTurn;

  public AccountCancelResultActivity_ViewBinding(AccountCancelResultActivity target) {
    // Using the decor view means the activity's content view must already be set, or the required
    // views cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancelResultActivity_ViewBinding(final AccountCancelResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_apply_id, "field 'tvApplyId' and method 'onViewClicked'");
    target.tvApplyId = Utils.castView(view, R.id.tv_apply_id, "field 'tvApplyId'", TextView.class);
    viewTvApplyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turn, "method 'onViewClicked'");
    viewIvTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn, "method 'onViewClicked'");
    viewTvTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvApplyId = null;

    viewTvApplyId.setOnClickListener(null);
    viewTvApplyId = null;
    viewIvTurn.setOnClickListener(null);
    viewIvTurn = null;
    viewTvTurn.setOnClickListener(null);
    viewTvTurn = null;
  }
}
