/*
 * Renders each step of a call's processing history as one timeline row, styling the top row apart
 * from the rest.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.CallBZInfoBean;

import java.util.List;

public class StepsAdapter extends SimpleAdapter<CallBZInfoBean.StepsBean> {

    public StepsAdapter(Context context, int layoutId, List<CallBZInfoBean.StepsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, CallBZInfoBean.StepsBean item) {
        // Views are recycled, so both branches must set visibility, colours and dot; without the
        // else branch a reused first row would keep its hidden line and dark text.
        if(viewHoder.getLayoutPosition()== 0){
            viewHoder.getTextView(R.id.tvTopLine).setVisibility(View.INVISIBLE);
            viewHoder.getTextView(R.id.tvAcceptTime).setTextColor(Color.parseColor("#555555"));
            viewHoder.getTextView(R.id.tvAcceptStation).setTextColor(Color.parseColor("#555555"));
            viewHoder.getTextView(R.id.tvDot).setBackgroundResource(R.drawable.timelline_dot_first);
        }else{
            viewHoder.getTextView(R.id.tvTopLine).setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.tvAcceptTime).setTextColor(Color.parseColor("#999999"));
            viewHoder.getTextView(R.id.tvAcceptStation).setTextColor(Color.parseColor("#999999"));
            viewHoder.getTextView(R.id.tvDot).setBackgroundResource(R.drawable.timelline_dot_normal);
        }
        viewHoder.getTextView(R.id.tvAcceptTime).setText(item.getReceiveAt());
        // Joins owner, step name and action with "----"; a null field shows as the text null.
        viewHoder.getTextView(R.id.tvAcceptStation).setText(item.getStepOwner()+"----"+item.getStepName()+"----"+ item.getAction());
    }
}
