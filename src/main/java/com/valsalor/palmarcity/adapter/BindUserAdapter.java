/*
 * Lists bound users (name, user id, phone) through BaseQuickAdapter. When the adapter's type is
 * "search", each row also shows a record area with three buttons. Two of them open
 * WaterGasRecordActivity for water/gas or heating records, and the third opens QueryAllActivity
 * for all records. For any other type that area is hidden. Listeners are attached inside convert,
 * so each bind replaces the ones set for the row's previous bean.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.activity.QueryAllActivity;
import com.valsalor.palmarcity.activity.WaterGasRecordActivity;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.List;

public class BindUserAdapter extends BaseQuickAdapter<BindBean, com.chad.library.adapter.base.BaseViewHolder> {
    private Context context;
    /**
     * Mode string fixed at construction; it must not be null, because convert calls equals on it
     * for every row.
     */
    private String type;

    public BindUserAdapter(int layoutResId, List data, Context context, String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final BindBean item) {
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.no_tv, item.getUserId());
        helper.setText(R.id.phone_tv, item.getPhone());
        // Visibility is set in both branches because a recycled row may still carry the state from
        // its previous bind.
        if (!type.equals("search")) {
            helper.getView(R.id.record_ll).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.record_ll).setVisibility(View.VISIBLE);
            helper.getView(R.id.watergasrd_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The water/gas record screen is keyed by user id, whereas the heat screen
                    // below needs an address code instead.
                    Intent waterIntent = new Intent(context, WaterGasRecordActivity.class);
                    waterIntent.putExtra("type", CityApplication.getContext().getResources().getString(R.string.water_gas));
                    waterIntent.putExtra("userId", item.getUserId());
                    context.startActivity(waterIntent);
                }
            });
            helper.getView(R.id.hotrd_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent heatIntent = new Intent(context, WaterGasRecordActivity.class);
                    heatIntent.putExtra("type", CityApplication.getContext().getResources().getString(R.string.heat_supply));
                    // Without an address code the heat record screen is not opened at all; a toast
                    // with the addcode_no text is shown instead.
                    if (!TextUtils.isEmpty(item.getAddressCode())) {
                        heatIntent.putExtra("addressCode", item.getAddressCode());
                        context.startActivity(heatIntent);
                    } else {
                        ToastUtils.showToast(context, CityApplication.getContext().getResources().getString(R.string.addcode_no));
                    }

                }
            });
            helper.getView(R.id.allrd_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent allIntent = new Intent(context, QueryAllActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole BindBean travels as a Serializable extra. The style extra is the
                    // same recordr string that ClockListAdapter compares against to hide its pay
                    // button.
                    bundle.putSerializable("binduser", item);

                    allIntent.putExtras(bundle);
                    allIntent.putExtra("style", CityApplication.getContext().getResources().getString(R.string.recordr));
                    context.startActivity(allIntent);
                }
            });
        }
    }
}
