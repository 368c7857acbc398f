/*
 * Binds the rv_list RecyclerView into LessonIntroduceFragment.rvList; unbind() sets that field to
 * null so the fragment no longer holds the view.
 */
package com.ixtetia.comfuture.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;

public class LessonIntroduceFragment_ViewBinding implements Unbinder {
  private LessonIntroduceFragment target;

  public LessonIntroduceFragment_ViewBinding(LessonIntroduceFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonIntroduceFragment target = this.target;
    // Throws if unbind() already ran, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
