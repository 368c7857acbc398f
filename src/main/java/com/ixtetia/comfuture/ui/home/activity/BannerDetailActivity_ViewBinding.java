/*
 * Finds BannerDetailActivity's back image and WebView in a root view, stores them into the
 * activity's annotated fields, and routes back-image clicks to onViewClicked. unbind undoes all of
 * this, and because it clears target first, calling it a second time throws IllegalStateException.
 */
package com.ixtetia.comfuture.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class BannerDetailActivity_ViewBinding implements Unbinder {
  private BannerDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View view7f0901d0;

  public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
    // With only the activity given, its window's decor view is the search root, so any id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_turn, "field 'ivTurn' and method 'onViewClicked'");
    target.ivTurn = Utils.castView(view, R.id.iv_turn, "field 'ivTurn'", ImageView.class);
    view7f0901d0 = view;
    // The debouncing listener ignores extra clicks that arrive in quick succession, so one double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wv_WebView, "field 'wvWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BannerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTurn = null;
    target.wvWebView = null;

    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
  }
}
