/*
 * Binds LargePictureActivity's single PhotoView field from its layout, searching under the
 * window's decor view when only the activity is given, and clears that field on unbind; a second
 * unbind throws because the target has already been set to null.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.imagepreview.PhotoView;

public class LargePictureActivity_ViewBinding implements Unbinder {
    private LargePictureActivity target;

    public LargePictureActivity_ViewBinding(LargePictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LargePictureActivity_ViewBinding(LargePictureActivity target, View source) {
        this.target = target;

        target.pvPicture = Utils.findRequiredViewAsType(source, R.id.pv_picture, "field 'pvPicture'", PhotoView.class);
    }

    @Override
    public void unbind() {
        LargePictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pvPicture = null;
    }
}
