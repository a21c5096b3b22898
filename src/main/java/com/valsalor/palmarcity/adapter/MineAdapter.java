/*
 * Binds a MineBean to a row: its TextView shows the bean's name, and its ImageView shows the
 * drawable resource id the bean carries, with no labels or conditions.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.MineBean;

import java.util.List;

public class MineAdapter extends SimpleAdapter<MineBean> {

    public MineAdapter(Context context, int layoutId, List<MineBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MineBean item) {
        viewHoder.getTextView(R.id.tv).setText(item.getName());
        viewHoder.getImageView(R.id.iv).setImageResource(item.getResourceId());
    }
}
