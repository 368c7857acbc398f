/*
 * Shows the head image taken from LoginUtil.getHead in a PhotoView loaded through Glide, and
 * closes the screen when the photo is tapped. One placeholder image covers loading, a null source
 * and a failed load.
 */
package com.ixtetia.comfuture.ui.mine.activity;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.base.BaseActivity;
import com.ixtetia.comfuture.imagepreview.PhotoView;
import com.ixtetia.comfuture.imagepreview.PhotoViewAttacher;
import com.ixtetia.comfuture.utils.net.LoginUtil;

public class LargePictureActivity extends BaseActivity implements PhotoViewAttacher.OnPhotoTapListener {

    @BindView(R.id.pv_picture)
    PhotoView pvPicture;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_large_picture;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Glide.with(this)
                .load(LoginUtil.getHead(LargePictureActivity.this))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder_img)
                        .fallback(R.mipmap.placeholder_img)
                        .error(R.mipmap.placeholder_img))
                .into(pvPicture);

        pvPicture.setOnPhotoTapListener(this);
    }


    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @Override
    public void onOutsidePhotoTap() {

    }
}
