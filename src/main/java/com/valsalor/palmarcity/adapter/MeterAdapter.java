/*
 * Binds a MeterBean to a row that shows its type, its meter code behind the meter_code label, and
 * an icon chosen from the type.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.MeterBean;

import java.util.List;

public class MeterAdapter extends SimpleAdapter<MeterBean> {

    public MeterAdapter(Context context, int layoutId, List<MeterBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, MeterBean item) {
        viewHoder.getTextView(R.id.tv_name).setText(item.getType());
        viewHoder.getTextView(R.id.tv_no).setText(CityApplication.getContext().getResources().getString(R.string.meter_code) + item.getMeterCode());
        // Only a type equal to the water_meter string gets the water icon; every other type,
        // including unexpected ones, gets the gas icon. A null type throws here.
        if (item.getType().equals(CityApplication.getContext().getResources().getString(R.string.water_meter))) {
            viewHoder.getImageView(R.id.iv).setImageResource(R.drawable.meter_water);
        } else {
            viewHoder.getImageView(R.id.iv).setImageResource(R.drawable.meter_gas);
        }

    }
}
