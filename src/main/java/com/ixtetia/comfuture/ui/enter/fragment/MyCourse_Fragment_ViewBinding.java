/*
 * Assigns the tab layout and pager fields of MyCourse_Fragment from the inflated layout. The
 * constructor throws if either view is missing or has the wrong type. unbind sets both fields to
 * null and throws IllegalStateException if it is called again.
 */
package com.ixtetia.comfuture.ui.enter.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.recycler_lib.customview.tablayout.OutSideFrameTabLayout;

public class MyCourse_Fragment_ViewBinding implements Unbinder {
  private MyCourse_Fragment target;

  public MyCourse_Fragment_ViewBinding(MyCourse_Fragment target, View source) {
    this.target = target;

    target.tbTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_tabLayout, "field 'tbTabLayout'", OutSideFrameTabLayout.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vpViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCourse_Fragment target = this.target;
    // The binding can be cleared only once; after that target is null and further calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTabLayout = null;
    target.vpViewPager = null;
  }
}
