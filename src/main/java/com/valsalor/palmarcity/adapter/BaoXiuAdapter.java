/*
 * Fills one repair-request row from a CallSelectBean: each field goes into its own TextView behind
 * a label read from the application's string resources. The maintainer line switches to the bx_no
 * text alone when no maintainer is set.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.CallSelectBean;

import java.util.List;

public class BaoXiuAdapter extends SimpleAdapter<CallSelectBean> {

    public BaoXiuAdapter(Context context, int layoutId, List<CallSelectBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, CallSelectBean item) {
        // Labels come from CityApplication's context rather than the row's. String concatenation
        // turns a null field into the text "null" after its label; for example, a null case time
        // shows the bx_time label followed by null.
        viewHoder.getTextView(R.id.tv_date).setText(CityApplication.getContext().getResources().getString(R.string.bx_time)+item.getCaseTime());
        viewHoder.getTextView(R.id.tv_custom).setText(CityApplication.getContext().getResources().getString(R.string.bx_name)+item.getCallerName());
        // TextUtils.isEmpty treats null and "" alike, so both take the label-only branch;
        // otherwise bx_people is followed by the maintainer's name.
        if(TextUtils.isEmpty(item.getMaintainer())){
            viewHoder.getTextView(R.id.tv_weixiu).setText(CityApplication.getContext().getResources().getString(R.string.bx_no));
        }else{
            viewHoder.getTextView(R.id.tv_weixiu).setText(CityApplication.getContext().getResources().getString(R.string.bx_people)+item.getMaintainer());

        }
        viewHoder.getTextView(R.id.tv_phone).setText(CityApplication.getContext().getResources().getString(R.string.bx_phone)+item.getCallerPhone());
        viewHoder.getTextView(R.id.tv_address).setText(CityApplication.getContext().getResources().getString(R.string.bx_add)+item.getRepairAddress());
        viewHoder.getTextView(R.id.tv_content).setText(CityApplication.getContext().getResources().getString(R.string.bx_content)+item.getRepairContent());
        viewHoder.getTextView(R.id.tv_currentStep).setText(CityApplication.getContext().getResources().getString(R.string.bx_progresss)+item.getCurrentStep());
        viewHoder.getTextView(R.id.tv_orderStatus).setText(CityApplication.getContext().getResources().getString(R.string.bx_state)+item.getOrderStatus());
    }
}
