/*
 * Connects MyCenter_Fragment to its inflated layout. The constructor stores four views in the
 * fragment's fields and gives eight rows a DebouncingOnClickListener, each of which forwards the
 * click to onViewClicked. The row views are kept in private fields so that unbind can detach their
 * listeners. unbind clears the fragment fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.ixtetia.comfuture.ui.enter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class MyCenter_Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MyCenter_Fragment target;

  private View llHeadView;
  private View llMineShareView;
  private View llMineCareView;
  private View llMineCacheView;
  private View llMineSettingView;
  private View llMyOrderView;
  private View llMyDiscountView;
  private View llMyCollectView;

  public MyCenter_Fragment_ViewBinding(final MyCenter_Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // ll_head is both a stored field and a click target, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
    llHeadView = view;
    // DebouncingOnClickListener drops clicks that arrive together. onViewClicked then applies its
    // own NoFastClickUtils check on most rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share row has no field in the fragment, so only its view is kept so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_mine_share, "method 'onViewClicked'");
    llMineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_care, "method 'onViewClicked'");
    llMineCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_cache, "method 'onViewClicked'");
    llMineCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_setting, "method 'onViewClicked'");
    llMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onViewClicked'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_discount, "method 'onViewClicked'");
    llMyDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onViewClicked'");
    llMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCenter_Fragment target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.tvSign = null;
    target.llHead = null;

    // Removing each listener stops the views from holding a reference to the fragment after
    // unbind.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llMineShareView.setOnClickListener(null);
    llMineShareView = null;
    llMineCareView.setOnClickListener(null);
    llMineCareView = null;
    llMineCacheView.setOnClickListener(null);
    llMineCacheView = null;
    llMineSettingView.setOnClickListener(null);
    llMineSettingView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyDiscountView.setOnClickListener(null);
    llMyDiscountView = null;
    llMyCollectView.setOnClickListener(null);
    llMyCollectView = null;
  }
}
