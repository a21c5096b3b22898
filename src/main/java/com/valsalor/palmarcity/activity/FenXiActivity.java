/*
 * Shows a two-tab pager with cost analysis first and dosage analysis second, and each tab is a
 * fragment given the same user id and meter code from the launching intent. initView reads the
 * meter code and fills the fragment list in initFg. initPage then attaches the adapter, links and
 * styles the tab indicator, and calls setScanScroll(false) on the pager.
 */
package com.valsalor.palmarcity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BasePagerAdapter;
import com.valsalor.palmarcity.bean.FragmentBean;
import com.valsalor.palmarcity.fragment.AmouontFragment;
import com.valsalor.palmarcity.fragment.CostFragment;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.weight.CustomViewPager;
import com.valsalor.palmarcity.weight.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计详细信息
 */

public class FenXiActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;


    /**
     * Tab order follows insertion order in initFg; initView fills this list before initPage hands
     * it to BasePagerAdapter.
     */
    private List<FragmentBean> list = new ArrayList<>();
    private String meterCode;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_bind);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        meterCode=getIntent().getStringExtra("meterCode");
        tvTitle.setText(getResources().getString(R.string.dosage_analysis));
        initFg();
        initPage();
    }

    @Override
    public void initNet() {

    }

    private void initFg(){
        // One Bundle serves both fragments; the intent supplies the id under "user_id" but the
        // bundle stores it under "userId".
        Bundle bundle=new Bundle();
        bundle.putString("userId",getIntent().getStringExtra("user_id"));
        bundle.putString("meterCode",meterCode);

        CostFragment costFragment=new CostFragment();
        costFragment.setArguments(bundle);
        FragmentBean costfb=new FragmentBean(getResources().getString(R.string.cost_analysis),costFragment);

        AmouontFragment amouontFragment=new AmouontFragment();
        amouontFragment.setArguments(bundle);
        // The second tab reuses the dosage_analysis string, the same text set as the screen title.
        FragmentBean amofb=new FragmentBean(getResources().getString(R.string.dosage_analysis),amouontFragment);

        list.add(costfb);
        list.add(amofb);
    }

    private void initPage(){
        BasePagerAdapter basePagerAdapter=new BasePagerAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(basePagerAdapter);

        indicator.setViewPager(viewPager);
        setTabPagerIndicator();
        viewPager.setScanScroll(false);

    }
    private void setTabPagerIndicator(){

        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setDividerColor(getResources().getColor(R.color.main_blue_sky));
        // Divider padding and text size are passed as values converted from 10 and 14 by
        // CommonUtils' dip2px and sp2px.
        indicator.setDividerPadding(CommonUtils.dip2px(CityApplication.getContext(),10));
        indicator.setIndicatorColor(getResources().getColor(R.color.main_blue_sky));
        indicator.setTextColorSelected(getResources().getColor(R.color.main_blue_sky));
        indicator.setTextColor(getResources().getColor(R.color.black2));
        indicator.setTextSize(CommonUtils.sp2px(CityApplication.getContext(),14));
    }
}
