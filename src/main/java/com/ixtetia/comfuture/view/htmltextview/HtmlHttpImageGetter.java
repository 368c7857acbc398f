/*
 * Html.ImageGetter that returns an empty placeholder drawable at once and fills it in when Glide
 * has loaded the bitmap. On load, the bitmap is sized to the TextView's content width, the
 * placeholder's bounds are updated, and the TextView's text is set again so the layout picks up
 * the new image size. Sources that are not absolute are resolved against baseUrl.
 */
package com.ixtetia.comfuture.view.htmltextview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 从网络加载HTML中的图片；加载完成后按原比例（matchParentWidth时铺满TextView宽度）刷新文字
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        String url = source;
        // A source not starting with http gets baseUrl prefixed by plain concatenation, so baseUrl
        // must carry any separating slash. A null baseUrl or source is passed through unchanged.
        if (baseUrl != null && source != null && !source.startsWith("http")) {
            url = baseUrl + source;
        }
        Glide.with(container.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Drawable drawable = new BitmapDrawable(container.getResources(), resource);
                int width = resource.getWidth();
                int height = resource.getHeight();
                // The TextView's content width. It is zero or less before the view is laid out,
                // and in that case the image keeps its own size.
                int maxWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                // Scales while keeping the aspect ratio when the image is wider than the content
                // or matchParentWidth is set: 1200x800 into 600 px gives 600x400, and with
                // matchParentWidth a 300x200 image grows to 600x400. Math.max guards against
                // dividing by a zero width.
                if (maxWidth > 0 && (matchParentWidth || width > maxWidth)) {
                    height = height * maxWidth / Math.max(1, width);
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // The outer drawable's bounds must change too, because TextView sizes the image
                // from the drawable returned earlier, not from the inner one.
                urlDrawable.setBounds(0, 0, width, height);
                // Setting the same text again makes the TextView lay out anew, so the new bounds
                // take effect.
                container.setText(container.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * The drawable handed to Html immediately. It draws nothing until the loaded image is stored
     * in its field.
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
