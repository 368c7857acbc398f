/*
 * Lays children out from left to right with a 10dp gap between them and between rows, starting a
 * new row when the next child would cross the right padding edge. When the width is bounded,
 * onMeasure and onLayout use the same wrap rule, so the measured height matches where the children
 * are placed. GONE children are skipped in both. Every added child gets a click listener that
 * reports its current index.
 */
package com.ixtetia.comfuture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子View自左向右排列，放不下时换行；点击子View回调其序号
 */
public class AutoFlowLayout extends ViewGroup {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The gap is in pixels, converted from 10dp using the display density, so it is 30px at
     * density 3.
     */
    private int mSpacing;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void addView(final View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // This replaces any click listener the child already had. The position is looked up at
        // click time, so it stays correct after removals, and it counts GONE children.
        child.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(indexOfChild(v), v);
            }
        });
    }

    /**
     * 移除所有标签
     */
    public void clearViews() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit to compare against, so measuring keeps every
        // child on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // measureChild subtracts this view's padding from the specs but ignores child margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The lineWidth > 0 check keeps a child that is wider than the row on a line of its
            // own, instead of inserting an empty row before it.
            if (!unbounded && lineWidth > 0 && lineWidth + w > maxWidth) {
                // A row break adds the finished row's height plus the row gap.
                height += lineHeight + mSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // lineWidth carries a trailing gap, which the width subtracts. For example, children
            // 40 and 60 wide with a 10px gap give a lineWidth of 120 but a width of 110.
            lineWidth += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
            width = Math.max(width, lineWidth - mSpacing);
        }
        // This adds the last row, which the loop never closes.
        height += lineHeight;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the same wrap rule as in onMeasure, expressed as absolute x positions inside
        // this view.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // x > paddingLeft means the row already holds a child, which matches lineWidth > 0 in
            // onMeasure.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
