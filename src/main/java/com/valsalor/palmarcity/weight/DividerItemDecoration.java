/*
 * Hands the context and orientation to the support library's DividerItemDecoration and adds
 * nothing of its own.
 */
package com.valsalor.palmarcity.weight;

import android.content.Context;

/**
 * RecyclerView分割线，使用主题的listDivider。orientation：0横向列表（条目间竖线），1竖向列表（条目间横线）
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
