/*
 * Binds CacheActivity's ViewPager and clears it on unbind; with no click bindings, only the target
 * reference needs to be kept.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class CacheActivity_ViewBinding implements Unbinder {
  private CacheActivity target;

  public CacheActivity_ViewBinding(CacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CacheActivity_ViewBinding(CacheActivity target, View source) {
    this.target = target;

    // Throws at bind time if vp_cache is missing or is not a ViewPager.
    target.vpCache = Utils.findRequiredViewAsType(source, R.id.vp_cache, "field 'vpCache'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CacheActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCache = null;
  }
}
