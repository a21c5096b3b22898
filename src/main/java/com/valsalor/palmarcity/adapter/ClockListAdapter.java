/*
 * Shows meter and heating account rows in one of two modes, chosen by the way string. If it equals
 * the recordr resource, the row is a read-only record and its pay button is hidden; otherwise the
 * row is payable and its button opens PayActivity. Within each mode the item's type picks the
 * branch: the water_meter or gas_meter strings use the water/gas layout, and any other type is
 * treated as heating. Every branch reuses the same five label/value rows, rewriting both labels
 * and values. Each branch also sets the old-balance row's visibility itself, so a recycled row
 * does not keep an earlier state.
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
import com.valsalor.palmarcity.activity.PayActivity;
import com.valsalor.palmarcity.bean.ChongzhiStyleBean;
import com.valsalor.palmarcity.utils.CommonUtils;

import java.util.List;

/**
 * 运营数据列表
 */
public class ClockListAdapter extends BaseQuickAdapter<ChongzhiStyleBean, com.chad.library.adapter.base.BaseViewHolder> {

    private Context context;
    /**
     * Compared against recordr on every bind, so a null value would throw there.
     */
    private String way;//查询方式或缴费方式

    public ClockListAdapter(int layoutResId, List data, Context context, String style) {
        super(layoutResId, data);
        this.context = context;
        this.way = style;

    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final ChongzhiStyleBean item) {

        // Example: a bean whose type equals the water_meter string, bound in record mode, goes
        // through select_waterGas and the pay button stays gone. The same bean in pay mode goes
        // through pay_waterGas and then btnClick.
        if (way.equals(CityApplication.getContext().getResources().getString(R.string.recordr))) {
            helper.getView(R.id.jiaofei_btn).setVisibility(View.GONE);
            // getType() must be non-null, since equals is called on it against the two meter-type
            // strings.
            String style = item.getType();

            if (style.equals(CityApplication.getContext().getResources().getString(R.string.water_meter)) || style.equals(CityApplication.getContext().getResources().getString(R.string.gas_meter))) {
                select_waterGas(helper, item);
            } else {
                select_heat(helper, item);
            }

        } else {
            helper.getView(R.id.jiaofei_btn).setVisibility(View.VISIBLE);
            String style = item.getType();
            if (style.equals(CityApplication.getContext().getResources().getString(R.string.water_meter)) || style.equals(CityApplication.getContext().getResources().getString(R.string.gas_meter))) {
                pay_waterGas(helper, item);
            } else {
                pay_heat(helper, item);
            }
            // Only pay mode installs the click listener. Because way is fixed at construction,
            // every row of one adapter is in the same mode.
            btnClick(helper, item);
        }


    }

    /**
     * 缴费按钮监听
     */
    private void btnClick(com.chad.library.adapter.base.BaseViewHolder helper, final ChongzhiStyleBean item) {
        // The listener captures this bind's item and reads its type at click time to decide which
        // fields go into the bundle sent to PayActivity.
        helper.getView(R.id.jiaofei_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent payIntent = new Intent(context, PayActivity.class);
                Bundle bundle = new Bundle();
                String style = item.getType();
                // Water/gas payments pass balance, old balance, num and stage. Heating passes
                // money taken from balanceAll, the paid-in status and the area. Amounts go through
                // double2String, so PayActivity receives formatted strings rather than doubles.
                if (style.equals(CityApplication.getContext().getResources().getString(R.string.water_meter)) || style.equals(CityApplication.getContext().getResources().getString(R.string.gas_meter))) {
                    bundle.putString("balance", CommonUtils.double2String(item.getBalance()));
                    bundle.putString("balanceOld", CommonUtils.double2String(item.getBalanceOld()));
                    bundle.putString("num", item.getNum());
                    bundle.putString("stage", item.getStage());
                } else {

                    bundle.putString("money", CommonUtils.double2String(item.getBalanceAll()));
                    bundle.putString("isPay", item.getPaidIn());
                    bundle.putString("area", item.getArea());

                }
                // These four keys are sent for every type, after the branch-specific ones.
                bundle.putString("style", style);
                bundle.putString("orgId", item.getOrgId());
                bundle.putString("meterCode", item.getMeterCode());
                bundle.putString("customerCode", item.getCustomerCode());

                // The extras are nested under the single key "bundle" rather than merged into the
                // intent, so the receiving screen has to read them from that key.
                payIntent.putExtra("bundle", bundle);
                context.startActivity(payIntent);
            }
        });
    }

    //热力缴费
    private void pay_heat(com.chad.library.adapter.base.BaseViewHolder helper, ChongzhiStyleBean item) {

        // Heating pay layout: the five label rows become project type, year, old year, money and
        // user number, and the total row shows balanceAll.
        helper.setText(R.id.clock1_tv, CityApplication.getContext().getResources().getString(R.string.project_type));
        helper.setText(R.id.curbalance1_tv, CityApplication.getContext().getResources().getString(R.string.year));
        helper.setText(R.id.oldbalance1_tv, CityApplication.getContext().getResources().getString(R.string.old_year));
        helper.setText(R.id.total1_tv, CityApplication.getContext().getResources().getString(R.string.money));
        helper.setText(R.id.ladder1_tv, CityApplication.getContext().getResources().getString(R.string.user_num));
        helper.setText(R.id.clock_tv, item.getType());

        // When getPaidIn() equals this fixed literal, all amounts show 0.00 and the old-balance
        // row is hidden, whatever the bean holds; otherwise the row is shown again.
        if ("\u5df2\u7f34\u7eb3".equals(item.getPaidIn())) {
            helper.setText(R.id.total_tv, "0.00");
            helper.setText(R.id.curbalance_tv, "0.00");
            helper.setText(R.id.oldbalance_tv, "0.00");
            helper.getView(R.id.ll_oldbalance).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.curbalance_tv, CommonUtils.double2String(item.getBalance()));
            helper.setText(R.id.oldbalance_tv, CommonUtils.double2String(item.getBalanceOld()));
            helper.setText(R.id.total_tv, CommonUtils.double2String(item.getBalanceAll()));
            helper.getView(R.id.ll_oldbalance).setVisibility(View.VISIBLE);
        }

        // The last row holds the user id here, whereas the water/gas branches put the stage in it.
        helper.setText(R.id.ladder_tv, item.getUserId());

    }

    //水电气缴费
    private void pay_waterGas(com.chad.library.adapter.base.BaseViewHolder helper, final ChongzhiStyleBean item) {

        // Water/gas pay layout: the total row shows the num text and the ladder row shows the raw
        // stage, which may be empty. select_waterGas instead substitutes one_ladder when the stage
        // is empty.
        helper.setText(R.id.clock1_tv, CityApplication.getContext().getResources().getString(R.string.meter_type));
        helper.setText(R.id.curbalance1_tv, CityApplication.getContext().getResources().getString(R.string.current_balance));
        helper.setText(R.id.oldbalance1_tv, CityApplication.getContext().getResources().getString(R.string.current_balance_old));
        helper.setText(R.id.total1_tv, CityApplication.getContext().getResources().getString(R.string.annual_cumulant));
        helper.setText(R.id.ladder1_tv,  CityApplication.getContext().getResources().getString(R.string.current_ladder));
        helper.setText(R.id.clock_tv, item.getType());
        helper.setText(R.id.curbalance_tv, CommonUtils.double2String(item.getBalance()));
        // The old-balance row is hidden only when the formatted value is exactly "0.00", so this
        // check depends on double2String's output format; otherwise it is shown again.
        if (CommonUtils.double2String(item.getBalanceOld()).equals("0.00")) {
            helper.getView(R.id.ll_oldbalance).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_oldbalance).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.oldbalance_tv, CommonUtils.double2String(item.getBalanceOld()));
        helper.setText(R.id.total_tv, item.getNum());
        helper.setText(R.id.ladder_tv, item.getStage());


    }

    //查询热力的字段
    private void select_heat(com.chad.library.adapter.base.BaseViewHolder helper, ChongzhiStyleBean item) {

        // Heating record layout: the balance rows are relabelled heating season, heating cost and
        // whether paid, and filled from time, money and isPay.
        helper.setText(R.id.clock1_tv, CityApplication.getContext().getResources().getString(R.string.project_type));
        helper.setText(R.id.curbalance1_tv, CityApplication.getContext().getResources().getString(R.string.heating_season));
        helper.setText(R.id.oldbalance1_tv, CityApplication.getContext().getResources().getString(R.string.heating_cost));
        helper.setText(R.id.total1_tv, CityApplication.getContext().getResources().getString(R.string.whether_pay));
        helper.setText(R.id.ladder1_tv, CityApplication.getContext().getResources().getString(R.string.user_num));
        helper.setText(R.id.clock_tv, item.getType());
        helper.setText(R.id.curbalance_tv, item.getTime());
        // Always shown here, because a row of the same layout may have been hidden by an earlier
        // water/gas bind.
        helper.getView(R.id.ll_oldbalance).setVisibility(View.VISIBLE);
        helper.setText(R.id.oldbalance_tv, CommonUtils.double2String(item.getMoney()));
        helper.setText(R.id.total_tv, item.getIsPay());
        helper.setText(R.id.ladder_tv, item.getUserId());
    }

    //查询水电气的字段
    private void select_waterGas(com.chad.library.adapter.base.BaseViewHolder helper, ChongzhiStyleBean item) {

        // Sets the same fields as pay_waterGas, except that the ladder row falls back to the
        // one_ladder string when stage is null or empty.
        helper.setText(R.id.clock1_tv, CityApplication.getContext().getResources().getString(R.string.meter_type));
        helper.setText(R.id.curbalance1_tv, CityApplication.getContext().getResources().getString(R.string.current_balance));
        helper.setText(R.id.oldbalance1_tv, CityApplication.getContext().getResources().getString(R.string.current_balance_old));
        helper.setText(R.id.total1_tv,  CityApplication.getContext().getResources().getString(R.string.annual_cumulant));
        helper.setText(R.id.ladder1_tv,  CityApplication.getContext().getResources().getString(R.string.current_ladder));
        helper.setText(R.id.clock_tv, item.getType());
        helper.setText(R.id.curbalance_tv, CommonUtils.double2String(item.getBalance()));
        if (CommonUtils.double2String(item.getBalanceOld()).equals("0.00")) {
            helper.getView(R.id.ll_oldbalance).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_oldbalance).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.oldbalance_tv, CommonUtils.double2String(item.getBalanceOld()));
        helper.setText(R.id.total_tv, item.getNum());
        helper.setText(R.id.ladder_tv, TextUtils.isEmpty(item.getStage())? CityApplication.getContext().getResources().getString(R.string.one_ladder) : item.getStage());
    }


}
