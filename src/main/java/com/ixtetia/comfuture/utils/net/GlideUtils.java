/*
 * A Glide bitmap transformation that blurs each decoded image through BlurBitmapUtil at a fixed
 * strength of 10, plus static helpers that build Glide requests for a drawable resource id with
 * that blur, with rounded corners or with a circle crop. The blur helper creates a new
 * transformation bound to the application context, and Glide calls transform on it once the image
 * is decoded. The disk cache key comes from one constant byte array, so every instance of this
 * transformation maps to the same cache entry for a given source.
 */
package com.ixtetia.comfuture.utils.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.utils.tool.BlurBitmapUtil;

import java.security.MessageDigest;

public class GlideUtils extends BitmapTransformation {

    /**
     * Identifier bytes mixed into Glide's cache key; they are the same for every instance,
     * whatever context it holds.
     */
    private static final byte[] ID_BYTES = "com.ixtetia.comfuture.utils.net.GlideUtils".getBytes(CHARSET);
    /**
     * Lazily created shared instance, filled in by getInstance.
     */
    public static GlideUtils glideUtils;
    private Context context;

    private GlideUtils(){}

    /**
     * The context passed here is what transform hands to the blur utility.
     */
    public GlideUtils(Context context){
        this.context = context;
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static GlideUtils getInstance(){
        if(glideUtils == null){
            synchronized(RetrofitUtil.class){
                if(glideUtils == null){
                    glideUtils = new GlideUtils();
                }
            }
        }
        return glideUtils;
    }

    /**
     * 高斯模糊图片，参数10表示模糊度
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The target width and height are passed on so the blurred bitmap is produced at the size
        // Glide asked for.
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 10f, outWidth, outHeight);
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide mixes these bytes into the cache key, so blurred results are cached apart from the
        // same source loaded without this transformation.
        messageDigest.update(ID_BYTES);
    }

    /**
     * 用于加载背景模糊图
     */
    public static RequestBuilder<Drawable> loadTransform(Context context,int imgSrcId){
        RequestOptions options;
        // The transformation keeps the application context, not the caller's context, for as long
        // as Glide holds it.
        options = RequestOptions.bitmapTransform(new GlideUtils(context.getApplicationContext()));
        return Glide.with(context)
                .load(imgSrcId).apply(options);
    }

    /**
     * 用于圆角加载图片
     *
     * @param cornerRadius 圆角弧度
     */
    public static RequestBuilder<Drawable> loadTransformCorner(Context context, int imgSrcId, int cornerRadius) {
        // RoundedCorners takes the radius in pixels, so callers must convert any dp value first.
        return Glide.with(context)
                .load(imgSrcId).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)));
    }

    /**
     * 用于加载圆形图片
     */
    public static RequestBuilder<Drawable> loadTransformCircle(Context context, int imgSrcId) {
        // CircleCrop centre-crops the image to a square and then clips it to a circle.
        return Glide.with(context)
                .load(imgSrcId).apply(RequestOptions.bitmapTransform(new CircleCrop()));
    }

}
