/*
 * Horizontally scrolling tab strip bound to a ViewPager. setupWithViewPager registers for page
 * changes and adapter data changes, and each data change rebuilds one TextView tab per page from
 * getPageTitle. currentTab is the shared state: onPageSelected and tab clicks set it,
 * updateTabStyles colours and bolds the matching tab, and onDraw draws the indicator line under
 * it. Subclasses change the look by overriding updateTabStyles and onDraw and by editing the
 * protected colours.
 */
package com.ixtetia.recycler_lib.customview.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 与ViewPager联动的标签栏：标题取自适配器的getPageTitle，选中项文字变色并在下方画指示线；
 * 标签少时平分宽度，多时可横向滚动
 */
public class CommonTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected final LinearLayout tabsContainer;
    protected final float density;
    /**
     * Protected so that subclasses can recolour the tabs. indicatorPaint copies selectColor once
     * in the constructor, so changing this field later does not recolour the line.
     */
    protected int selectColor = Color.parseColor("#3385FF");
    protected int unSelectColor = Color.parseColor("#333333");
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private int currentTab;
    /**
     * Rebuilds the tabs whenever the adapter calls notifyDataSetChanged.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // fillViewport stretches the container to the view's width when the tabs are narrower, so
        // the weighted tabs share the space. When the tabs are wider, the strip scrolls.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, since the indicator is painted there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(selectColor);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches from a previously bound pager and adapter first, so that calling this again
        // leaves no old listeners firing.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(observer);
        }
        this.viewPager = viewPager;
        // The adapter is read only once: set it on the pager before calling this. An adapter set
        // later is not observed, and a null adapter gives no tabs.
        pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(observer);
        }
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pagerAdapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) (12 * density);
            tab.setPadding(padding, 0, padding, 0);
            // setCurrentItem reports onPageSelected only when the page actually changes. The
            // direct call restyles the strip even when the tapped tab is already current or no
            // pager is bound.
            tab.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                onPageSelected(position);
            });
            // Weight 1 with WRAP_CONTENT splits only the leftover width equally, so tabs with
            // longer titles stay wider.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabStyles();
    }

    /**
     * 选中第position个标签
     */
    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        // getChildAt gives null for a position with no tab, and then no scroll is made.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 400 with width 100 in a strip 300 wide gives 400 -
            // 100 = 300. Near the start, the result is clamped at 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? selectColor : unSelectColor);
            tab.getPaint().setFakeBoldText(selected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab instanceof TextView) {
            // The indicator is as wide as the title text but at least 16 dp, e.g. 30 px text at
            // density 2 gives 32 px. It is centred under the tab and is 2 dp tall at the bottom
            // edge.
            float textWidth = ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
            float center = tab.getLeft() + tab.getWidth() / 2f;
            float half = Math.max(textWidth, 16 * density) / 2f;
            canvas.drawRect(center - half, getHeight() - 2 * density, center + half, getHeight(), indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
