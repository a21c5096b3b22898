/*
 * Tab strip for a ViewPager. setViewPager makes one equal-weight TextView per adapter page. Tab
 * taps and page changes both end up in currentPosition: updateTabs uses it to colour the texts,
 * and onDraw uses it to place the underline, with dividers at each tab's right edge. Colour and
 * padding setters only repaint, while text setters restyle the tabs. setViewPager needs the
 * pager's adapter to be set already.
 */
package com.valsalor.palmarcity.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏：每页一个标签（标题取自适配器的getPageTitle），等宽排列，
 * 选中的标签变色并在下方画指示线，标签之间画分隔线。点击标签切换页面
 */
public class TabPageIndicator extends LinearLayout {

    /**
     * 标签的排列方式
     */
    public enum IndicatorMode {
        /**
         * 标签等宽平分整行
         */
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private ViewPager viewPager;
    /**
     * Only stored; setViewPager always lays the tabs out with equal weights, whatever this holds.
     */
    private IndicatorMode indicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    private int currentPosition;
    private int dividerColor = Color.LTGRAY;
    private int dividerPadding;
    private int indicatorColor = Color.BLUE;
    private int indicatorHeight;
    private int textColor = Color.DKGRAY;
    private int textColorSelected = Color.BLUE;
    /**
     * Zero keeps the TextView's default size, because updateTabs only applies positive values.
     */
    private int textSize;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the dividers and the indicator
        // would never paint.
        setWillNotDraw(false);
        // 2dp converted to pixels, for example 4px at a density of 2.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * 绑定ViewPager，按其适配器生成标签，并随页面切换更新选中状态
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabs();
            }
        });
        // Clears the tabs of an earlier binding, so that child i is always page i.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index, because the click listener must capture a fixed
            // value.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabPageIndicator.this.viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, for example three tabs of 120px each in
            // 360px.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Matches the selection to the pager's current page, which onPageSelected does not report
        // at bind time.
        currentPosition = viewPager.getCurrentItem();
        updateTabs();
    }

    /**
     * MODE_WEIGHT_NOEXPAND_SAME, the only mode, is how the tabs are laid out in setViewPager.
     */
    public void setIndicatorMode(IndicatorMode indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * 分隔线上下留白（px）
     */
    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        updateTabs();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabs();
    }

    /**
     * 字体大小（px）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // The size is applied in raw pixels, so callers must convert dp or sp themselves.
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            tab.setTextColor(i == currentPosition ? textColorSelected : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(dividerColor);
        // Stops one short, so no divider follows the last tab; for example, three tabs get two
        // lines.
        for (int i = 0; i < getChildCount() - 1; i++) {
            float x = getChildAt(i).getRight();
            canvas.drawLine(x, dividerPadding, x, height - dividerPadding, paint);
        }
        // getChildAt returns null when currentPosition has no tab, such as before setViewPager or
        // with an empty adapter, so then no indicator is drawn.
        View selected = getChildAt(currentPosition);
        if (selected != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(selected.getLeft(), height - indicatorHeight, selected.getRight(), height, paint);
        }
    }
}
