/*
 * Binds one CallBZInfoBean record: eight text fields, each prefixed by a label from the
 * application's string resources, plus a nested RecyclerView listing the record's steps. The
 * nested list gets a fresh StepsAdapter and MyLinearLayoutManager on every bind. They are built
 * from a reversed copy of the bean's steps, so the bean's own list keeps its original order across
 * rebinds.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.CallBZInfoBean;
import com.valsalor.palmarcity.views.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaoZhuangInfoAdapter extends SimpleAdapter<CallBZInfoBean> {

    /**
     * Kept for building the nested StepsAdapter and its layout manager; the text labels use
     * CityApplication's context instead.
     */
    private Context context;

    public BaoZhuangInfoAdapter(Context context, int layoutId, List<CallBZInfoBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, CallBZInfoBean item) {
        viewHoder.getTextView(R.id.tv_company).setText(CityApplication.getContext().getResources().getString(R.string.bz_com)+item.getCorporation());
        viewHoder.getTextView(R.id.tv_dwName).setText(CityApplication.getContext().getResources().getString(R.string.bz_name)+item.getCompany());
        viewHoder.getTextView(R.id.tv_address).setText(CityApplication.getContext().getResources().getString(R.string.bz_address)+item.getAddress());
        viewHoder.getTextView(R.id.tv_linkman).setText(CityApplication.getContext().getResources().getString(R.string.bz_people)+item.getLinkman());
        viewHoder.getTextView(R.id.tv_linkMobile).setText(CityApplication.getContext().getResources().getString(R.string.bz_phone)+item.getLinkTel());
        viewHoder.getTextView(R.id.tv_houseno).setText(CityApplication.getContext().getResources().getString(R.string.house_property_card_numbe)+item.getHouseno());
        viewHoder.getTextView(R.id.tv_projectlicenceno).setText(CityApplication.getContext().getResources().getString(R.string.license_key)+item.getProjectlicenceno());
        viewHoder.getTextView(R.id.tv_isdelegation).setText(CityApplication.getContext().getResources().getString(R.string.whether_to_entrust)+item.getIsdelegation());
        // The steps RecyclerView lives inside this row, so it is rebuilt each time the row is
        // rebound to a different record.
        RecyclerView rvSteps = (RecyclerView) viewHoder.getView(R.id.rv_steps);
        // getSteps() must not be null. Collections.reverse flips a copy of that list, so steps are
        // shown in the opposite order from the one received, on every bind.
        List<CallBZInfoBean.StepsBean> list = new ArrayList<>(item.getSteps());
        //反转list
        Collections.reverse(list);
        // A new adapter on every bind means a recycled row never shows the steps of the record it
        // held before.
        rvSteps.setAdapter(new StepsAdapter(context, R.layout.item_steps, list));
        rvSteps.setLayoutManager(new MyLinearLayoutManager(context));
    }
}
