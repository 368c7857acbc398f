/*
 * Binds MainActivity's bottom tab layout into its mContainCommonTabLayout field when constructed,
 * and clears that field on unbind. No click handlers are bound here.
 */
package com.ixtetia.comfuture.ui.enter.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixtetia.comfuture.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mContainCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mContain_CommonTabLayout, "field 'mContainCommonTabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A repeated unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainCommonTabLayout = null;
    }
}
