/*
 * Connects MyCollectActivity's annotated view fields and click handler to the views in its layout,
 * and undoes that on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor fills the four view fields and fails if a required view is
 * missing. It then routes clicks on the back icon and the error text to onViewClicked through
 * debouncing listeners.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  /**
   * Holds the error-text view so that unbind can remove its click listener.
   */
  private View view2131297663;

  /**
   * Holds the back-icon view so that unbind can remove its click listener.
   */
  private View view2131296719;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.rvLessonList = Utils.findRequiredViewAsType(source, R.id.rv_lesson_list, "field 'rvLessonList'", PullToRefreshRecyclerView.class);
    target.llErrorView = Utils.findRequiredViewAsType(source, R.id.ll_error_view, "field 'llErrorView'", LinearLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_loading_view, "field 'llLoadingView'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // The last argument describes the method being bound and is used in the failure message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_top_turn, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "method 'onViewClicked'");
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields is why MyCollectActivity null-checks them before use.
    target.rvLessonList = null;
    target.llErrorView = null;
    target.llLoadingView = null;
    target.tvTopTitle = null;

    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
  }
}
