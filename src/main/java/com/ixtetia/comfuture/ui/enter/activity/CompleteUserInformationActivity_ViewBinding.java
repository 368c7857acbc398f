/*
 * Binds the nickname screen's views to a CompleteUserInformationActivity. The constructor stores
 * the nickname input and the finish text view in the activity's fields, then routes clicks on the
 * cancel icon and the finish view to onViewClicked through one shared listener. unbind clears the
 * fields and listeners and may run only once.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.ClearEditView;

public class CompleteUserInformationActivity_ViewBinding implements Unbinder {
  private CompleteUserInformationActivity target;

  /**
   * The two clickable views, kept so unbind can detach the listener.
   */
  private View[] clickViews;

  public CompleteUserInformationActivity_ViewBinding(CompleteUserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteUserInformationActivity_ViewBinding(final CompleteUserInformationActivity target, View source) {
    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", ClearEditView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The cancel icon has no activity field and is looked up only for its click; tvFinish must
    // already be bound above.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'"), target.tvFinish};
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    CompleteUserInformationActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that a new binding may
    // have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.tvFinish = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
