/*
 * Binds the phone-binding screen's views to a BindPhoneActivity. The constructor looks up the
 * phone and code inputs and two text views by id, stores them in the activity's fields, and sends
 * clicks on four views to onViewClicked through one shared debouncing listener. unbind reverses
 * this and may run only once.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.ClearEditView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Views that share the click listener, kept so unbind can detach it from each of them; null
   * after unbind.
   */
  private View[] clickViews;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", ClearEditView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // tvAreaCode and tvFinish reuse the fields filled above, so those lookups must come first;
    // iv_cancel and tv_get_code are looked up only to receive clicks.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'"), target.tvAreaCode, Utils.findRequiredView(source, R.id.tv_get_code, "method 'onViewClicked'"), target.tvFinish};
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerificationCode = null;
    target.tvAreaCode = null;
    target.tvFinish = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
