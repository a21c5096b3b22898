/*
 * A LinearLayoutManager that lays out every item at once, so a RecyclerView inside a scrolling
 * parent measures to the full list height.
 */
package com.valsalor.palmarcity.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * MyLinearLayoutManager
 * Description：竖直列表的LayoutManager，一次布局全部条目，RecyclerView的高度按全部内容测量，
 * 嵌在ScrollView中时列表完整展开
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Space beyond the visible area to fill with rows: all of them, so the measured height is
     * the whole list even when a ScrollView passes its own height as a hint.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // A quarter of the int range covers any real content, yet leaves headroom for the layout's
        // own additions without int overflow.
        return Integer.MAX_VALUE / 4;
    }
}
