/*
 * Tab strip whose tabs sit inside a rounded outline in the select colour. The selected tab is
 * filled with that colour and shows white text, in place of the indicator line.
 */
package com.ixtetia.recycler_lib.customview.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 外框样式的标签栏：圆角描边框内平分排列，选中的标签填充底色、文字白色
 */
public class OutSideFrameTabLayout extends CommonTabLayout {

    public OutSideFrameTabLayout(Context context) {
        this(context, null);
    }

    public OutSideFrameTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unselected text takes the frame colour. The stroke is the density cut to an int, e.g. 2
        // px at a density of 2.75.
        unSelectColor = selectColor;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * density);
        frame.setStroke((int) density, selectColor);
        tabsContainer.setBackground(frame);
    }

    @Override
    protected void updateTabStyles() {
        // Runs after the base styling, so the white text set here replaces the base selected
        // colour.
        super.updateTabStyles();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setBackgroundColor(tab.isSelected() ? selectColor : Color.TRANSPARENT);
            if (tab.isSelected()) {
                tab.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 选中的标签以底色表示，不画指示线
    }
}
