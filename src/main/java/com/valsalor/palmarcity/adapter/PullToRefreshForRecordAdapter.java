/*
 * Binds one QueryPayBean history row: the amount, use type and time go straight into three
 * TextViews.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.QueryPayBean;

import java.util.List;

/**
 * 水电气的历史数据适配器
 *
 */
public class PullToRefreshForRecordAdapter extends BaseQuickAdapter<QueryPayBean, com.chad.library.adapter.base.BaseViewHolder> {
    private Context context;

    public PullToRefreshForRecordAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, QueryPayBean item) {

        helper.setText(R.id.money_tv,item.getMoney());


        // When useType is null or empty, the row shows the heat_supply string, so records without
        // a use type are labelled as heating; otherwise the bean's own value is shown.
        helper.setText(R.id.style_tv, TextUtils.isEmpty(item.getUseType())?CityApplication.getContext().getResources().getString(R.string.heat_supply):item.getUseType());

        helper.setText(R.id.time_tv, item.getTime());

    }

}
