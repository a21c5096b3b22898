/*
 * A GridLayoutManager that lays out every item at once, so a RecyclerView inside a scrolling
 * parent measures to the full grid height.
 */
package com.valsalor.palmarcity.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * MyGridLayoutManager
 * Description：网格的LayoutManager，一次布局全部条目，RecyclerView的高度按全部内容测量，
 * 嵌在ScrollView中时网格完整展开
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Space beyond the visible area to fill with rows: all of them, so the measured height is
     * the whole grid even when a ScrollView passes its own height as a hint.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // A quarter of the int range covers any real content, yet leaves headroom so the layout's
        // own additions to this value do not overflow int.
        return Integer.MAX_VALUE / 4;
    }
}
