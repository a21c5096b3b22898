/*
 * Shows a repair screen with a back button, a title and two tabs held in a view pager. initView
 * reads a serialized BindBean from the launching intent. initFg then builds a progress fragment
 * and a repair fragment and gives each that bean in its own arguments bundle. initPage hands the
 * filled list to a pager adapter and links the tab indicator to the pager. Tabs appear in the
 * order initFg adds them: progress first, then repair.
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
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.FragmentBean;
import com.valsalor.palmarcity.fragment.BaoXiuFragment;
import com.valsalor.palmarcity.fragment.ProgressFragment;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.weight.CustomViewPager;
import com.valsalor.palmarcity.weight.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BaoXiuActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * Tab entries in display order; initFg fills this list and initPage reads it once, when it
     * builds the pager adapter.
     */
    private List<FragmentBean> list = new ArrayList<>();
    private BindBean bean;


    public void setContent() {
        setContentView(R.layout.activity_baoxiu);
    }

    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.bx_ser));

        // getSerializableExtra returns null when the intent has no "bean" extra, and that null is
        // then put into both fragments' bundles.
        bean = (BindBean) getIntent().getSerializableExtra("bean");

        // initFg runs first so that list already holds both tabs when initPage passes it to the
        // adapter.
        initFg();
        initPage();


    }

    private void initFg() {
        ProgressFragment progressFragment = new ProgressFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle, but both carry the same bean under the key "bean".
        bundle.putSerializable("bean", bean);
        progressFragment.setArguments(bundle);
        FragmentBean progressBean = new FragmentBean(getResources().getString(R.string.bx_progress), progressFragment);

        BaoXiuFragment baoXiuFragment = new BaoXiuFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("bean", bean);
        baoXiuFragment.setArguments(bundle2);
        FragmentBean baoXiuBean = new FragmentBean(getResources().getString(R.string.bx_auto), baoXiuFragment);

        list.add(progressBean);
        list.add(baoXiuBean);
    }

    private void initPage() {
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // The indicator is attached only after the adapter is set, because it builds its tabs from
        // the pager's adapter.
        indicator.setViewPager(viewPager);
        setTabPagerIndicator();
        viewPager.setScanScroll(false);

    }

    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setDividerColor(getResources().getColor(R.color.main_blue_sky));
        // Divider padding of 10 dp and text size of 14 sp are converted to pixels through
        // CommonUtils, using the application context.
        indicator.setDividerPadding(CommonUtils.dip2px(CityApplication.getContext(), 10));
        indicator.setIndicatorColor(getResources().getColor(R.color.main_blue_sky));
        indicator.setTextColorSelected(getResources().getColor(R.color.main_blue_sky));
        indicator.setTextColor(getResources().getColor(R.color.black2));
        indicator.setTextSize(CommonUtils.sp2px(CityApplication.getContext(), 14));

    }


    public void initNet() {

    }

    private BindBean getDataBean() {
        return bean;
    }
}
