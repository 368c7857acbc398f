/*
 * Binds the picture-text screen to a PictureTextActivity. The constructor fills the title, the
 * HTML summary view and its container in the activity's fields, and wires the back layout's click
 * to the argument-less onViewClicked. unbind nulls those fields and detaches the listener, and
 * throws if it is called again.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.view.htmltextview.HtmlTextView;

public class PictureTextActivity_ViewBinding implements Unbinder {
  private PictureTextActivity target;

  /**
   * The back layout, kept here only so its listener can be removed.
   */
  private View llBackView;

  public PictureTextActivity_ViewBinding(PictureTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureTextActivity_ViewBinding(final PictureTextActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", HtmlTextView.class);
    target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
    // Bound only for clicks; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No argument is passed, because back is the only bound click target.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PictureTextActivity target = this.target;
    // Nulling target before the field cleanup makes a second call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTitle = null;
    target.tvSummary = null;
    target.llSummary = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
