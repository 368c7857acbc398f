/*
 * Connects UpGradeActivity's three view fields and its back-image click to views found by id under
 * a root view, and undoes all of it in unbind. The clickable view is kept in ivTopTurnClick so
 * that unbind can detach its listener.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class UpGradeActivity_ViewBinding implements Unbinder {
  private UpGradeActivity target;

  private View ivTopTurnClick;

  public UpGradeActivity_ViewBinding(UpGradeActivity target) {
    // The root is the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpGradeActivity_ViewBinding(final UpGradeActivity target, View source) {
    this.target = target;

    View view;
    target.wvWebView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'wvWebView'", WebView.class);
    // This view is fetched once as a plain View because it serves both the ivTopTurn field and the
    // click method, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "field 'ivTopTurn' and method 'onViewClicked'");
    target.ivTopTurn = Utils.castView(view, R.id.iv_top_turn, "field 'ivTopTurn'", ImageView.class);
    ivTopTurnClick = view;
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
    UpGradeActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvWebView = null;
    target.ivTopTurn = null;
    target.tvTopTitle = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ivTopTurnClick.setOnClickListener(null);
    ivTopTurnClick = null;
  }
}
