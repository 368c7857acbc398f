/*
 * Finds CourseMateH5Activity's WebView, loading overlay, back image and title text in a root view,
 * stores them into the activity's annotated fields, and routes back-image clicks to onViewClicked.
 * Each lookup throws if the id is absent or the view has the wrong type, so the layout must
 * contain all four. unbind clears the fields and the listener, and because it nulls target first,
 * a second call throws IllegalStateException.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class CourseMateH5Activity_ViewBinding implements Unbinder {
  private CourseMateH5Activity target;

  /**
   * Kept so unbind can detach the click listener after the activity's fields are cleared.
   */
  private View view7f0901cf;

  public CourseMateH5Activity_ViewBinding(CourseMateH5Activity target) {
    // The window's decor view serves as the search root when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  public CourseMateH5Activity_ViewBinding(final CourseMateH5Activity target, View source) {
    this.target = target;

    View view;
    target.wwWebView = Utils.findRequiredViewAsType(source, R.id.ww_WebView, "field 'wwWebView'", WebView.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "field 'ivTopTurn' and method 'onViewClicked'");
    target.ivTopTurn = Utils.castView(view, R.id.iv_top_turn, "field 'ivTopTurn'", ImageView.class);
    view7f0901cf = view;
    // Debounced, so rapid repeat taps do not run onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseMateH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above instead of clearing again.
    this.target = null;

    target.wwWebView = null;
    target.llLoadingView = null;
    target.ivTopTurn = null;
    target.tvTopTitle = null;

    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
  }
}
