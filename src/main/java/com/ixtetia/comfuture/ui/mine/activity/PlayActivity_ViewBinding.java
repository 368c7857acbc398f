/*
 * Fills the activity's two player fields by looking each view up by id in a source view, which
 * defaults to the window's decor view, and fails if a view is missing or has the wrong type.
 * unbind nulls those fields and drops its own target reference.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.polyv.PolyvPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(PlayActivity target, View source) {
    this.target = target;

    target.qcloudPlayer = Utils.findRequiredViewAsType(source, R.id.qcloud_player, "field 'qcloudPlayer'", SuperPlayerView.class);
    target.polyvPlayer = Utils.findRequiredViewAsType(source, R.id.polyv_player, "field 'polyvPlayer'", PolyvPlayerView.class);
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // Because the target is cleared, a second unbind call throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qcloudPlayer = null;
    target.polyvPlayer = null;
  }
}
