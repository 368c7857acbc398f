/*
 * ViewGroup that lays its children out as a row of equal squares, each shifted two thirds of a
 * side from the previous one, so neighbours overlap by a third. setUrls replaces all children with
 * ImageViews whose images Glide crops to circles, using the default avatar as placeholder, error
 * and fallback image. onMeasure takes the square side from the height spec, onLayout reads it back
 * from each child, and getChildDrawingOrder decides which neighbour is drawn on top.
 */
package com.ixtetia.comfuture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixtetia.comfuture.R;

import java.util.List;

/**
 * 重叠排列的圆形头像（老师头像列表）
 */
public class PileLayout extends ViewGroup {

    private boolean rightToLeft;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * true：左边的头像压在右边的上面
     */
    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        // Only the draw order changes, so a redraw is enough and no new layout is requested.
        invalidate();
    }

    public void setUrls(List<String> urls) {
        removeAllViews();
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView);
            Glide.with(getContext()).load(url)
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_avatar)
                            .error(R.mipmap.icon_default_avatar)
                            .fallback(R.mipmap.icon_default_avatar)
                            .transform(new CircleCrop()))
                    .into(imageView);
        }
    }

    private int itemSize(int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // An UNSPECIFIED height, or one that leaves nothing after padding, falls back to 24 dp,
        // e.g. 72 px at density 3.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size <= 0) {
            size = (int) (24 * getResources().getDisplayMetrics().density);
        }
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = itemSize(heightMeasureSpec);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int count = getChildCount();
        // Each item after the first adds two thirds of a side: 3 items of 48 px give 48 + 2 * 32 =
        // 128 px before padding.
        int width = count == 0 ? 0 : size + (count - 1) * (size * 2 / 3);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // Uses the same integer step as onMeasure, so the last child ends exactly at the
            // measured content width.
            int left = getPaddingLeft() + i * (size * 2 / 3);
            child.layout(left, getPaddingTop(), left + size, getPaddingTop() + size);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // With rightToLeft, child 0 is drawn last, so the leftmost avatar sits on top. Otherwise
        // later children cover earlier ones.
        return rightToLeft ? childCount - 1 - drawingPosition : drawingPosition;
    }
}
