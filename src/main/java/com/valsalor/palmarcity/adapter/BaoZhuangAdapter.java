/*
 * Binds a BaoZhuangBean to one row by copying its title, second title and content straight into
 * three TextViews. Unlike the other adapters here, it adds no resource labels, formatting or
 * conditions.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.BaoZhuangBean;

import java.util.List;

public class BaoZhuangAdapter extends SimpleAdapter<BaoZhuangBean> {

    public BaoZhuangAdapter(Context context, int layoutId, List<BaoZhuangBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, BaoZhuangBean item) {
        viewHoder.getTextView(R.id.tv_title).setText(item.getTitle());
        viewHoder.getTextView(R.id.tv_title_2).setText(item.getTitle_2());
        viewHoder.getTextView(R.id.tv_content).setText(item.getContent());
    }
}
