/*
 * Binds a ProQueryBean to a progress row showing serial number, creation time and state. The
 * bean's status decides what the number and state views show.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.ProQueryBean;

import java.util.List;

public class ProgressQueryAdapter extends SimpleAdapter<ProQueryBean> {

    public Context c;

    public ProgressQueryAdapter(Context context, int layoutId, List<ProQueryBean> datas) {
        super(context, layoutId, datas);
        c = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, ProQueryBean item) {
        // Every status branch below sets tv_number again, so this first value is replaced in every
        // case.
        viewHoder.getTextView(R.id.tv_number).setText(item.getSn());
        viewHoder.getTextView(R.id.tv_date).setText(item.getCreatetime());
        // A null or empty status shows the pretrial label as the state and the no label as the
        // number. RejectedByReview shows statusChar but also shows the no label in place of the
        // serial. Any other status shows both statusChar and sn.
        if ("".equals(item.getStatus()) || item.getStatus() == null) {
            viewHoder.getTextView(R.id.tv_state).setText(CityApplication.getContext().getResources().getString(R.string.pretrial));
            viewHoder.getTextView(R.id.tv_number).setText(CityApplication.getContext().getResources().getString(R.string.no));

        } else {
            if ("RejectedByReview".equals(item.getStatus())) {
                viewHoder.getTextView(R.id.tv_state).setText(item.getStatusChar());
                viewHoder.getTextView(R.id.tv_number).setText(CityApplication.getContext().getResources().getString(R.string.no));
            } else {
                viewHoder.getTextView(R.id.tv_state).setText(item.getStatusChar());
                viewHoder.getTextView(R.id.tv_number).setText(item.getSn());
            }
        }

    }
}
