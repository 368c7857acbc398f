/*
 * ButterKnife binder for the account-and-password login screen. It stores the two input fields and
 * the login button in the activity's fields. Clicks on the cancel icon, the login button and the
 * forgot-password text go through one listener to target.onViewClicked, which receives the clicked
 * view.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.ClearEditView;

public class AccountPasswordLoginActivity_ViewBinding implements Unbinder {
  private AccountPasswordLoginActivity target;

  private View[] clickViews;

  public AccountPasswordLoginActivity_ViewBinding(AccountPasswordLoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AccountPasswordLoginActivity_ViewBinding(final AccountPasswordLoginActivity target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // tvLogin is reused from the field bound above rather than looked up again; the array keeps
    // all three views for unbind.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'"), target.tvLogin, Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'")};
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    AccountPasswordLoginActivity target = this.target;
    // A second unbind throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.tvLogin = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
