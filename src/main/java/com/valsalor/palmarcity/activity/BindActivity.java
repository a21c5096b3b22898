/*
 * Screen that lets the user bind either by code or by address, shown as two fragment pages under a
 * tab indicator. initView sets up the title bar, then initFg fills list, and initPage hands that
 * list to the pager adapter, styles the indicator and picks the starting page. The stored sname
 * preference links the two pages: when it is non-empty the screen opens on the second page.
 * Leaving through the back button clears sname, so the next visit starts on the first page.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BasePagerAdapter;
import com.valsalor.palmarcity.bean.FragmentBean;
import com.valsalor.palmarcity.fragment.AddressBindFragment;
import com.valsalor.palmarcity.fragment.UserBindFragment;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.SharedPreferencesUtils;
import com.valsalor.palmarcity.weight.CustomViewPager;
import com.valsalor.palmarcity.weight.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BindActivity extends BaseActivity implements View.OnClickListener {

//绑定页面,包含绑定用户和绑定地址

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Pages in display order; initFg fills it and the adapter in initPage reads it, so initFg must
     * run first.
     */
    private List<FragmentBean> list = new ArrayList<>();

    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;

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
        tvTitle.setText(getResources().getString(R.string.user_bind));
        tvRight.setOnClickListener(this);
        // A view keeps only one click listener, so this registration is the one that stays on the
        // back button; taps reach onClick below, which clears sname before finishing.
        ivLeft.setOnClickListener(this);
        initFg();
        initPage();
    }

    /**
     * 初始化Fragment
     */
    private void initFg() {
        AddressBindFragment addressBindFragment = new AddressBindFragment();
        FragmentBean addBindBean = new FragmentBean(getResources().getString(R.string.add_bind), addressBindFragment);
        UserBindFragment userBindFragment = new UserBindFragment();
        FragmentBean codeBindBean = new FragmentBean(getResources().getString(R.string.code_bind), userBindFragment);
        // The order of these adds sets the tab order: code bind is page 0 and address bind is page
        // 1, regardless of which fragment was built first.
        list.add(codeBindBean);
        list.add(addBindBean);
    }

    //初始化PageAdapter
    private void initPage() {

        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        //设置滑动指示器的样式
        setTabPagerIndicator();
        viewPager.setScanScroll(false);
        // sname is read with an empty-string default, so a missing key behaves like an empty value
        // and the pager stays on page 0; any non-empty name opens index 1, the address bind tab.
        String sName = (String) SharedPreferencesUtils.getParams(CityApplication.getContext(), "String", "sname", "");
        if (!"".equals(sName)) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 设置滑动指示器的样式
     */
    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);        // 设置模式
        indicator.setDividerColor(getResources().getColor(R.color.main_blue_sky));
        indicator.setDividerPadding(CommonUtils.dip2px(CityApplication.getContext(), 10));
        // 设置下划线颜色
        indicator.setIndicatorColor(getResources().getColor(R.color.main_blue_sky));
        indicator.setTextColorSelected(getResources().getColor(R.color.main_blue_sky));   // 选中时字体颜色
        indicator.setTextColor(getResources().getColor(R.color.black2));
        // 未选中颜色    // 设置字体大小
        indicator.setTextSize(CommonUtils.sp2px(CityApplication.getContext(), 14));
    }

    @Override
    public void initNet() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: {
//设置返回时sname为空
                SharedPreferencesUtils.setParams(CityApplication.getContext(), "String", "sname", "");
                finish();
            }
            break;
        }
    }
}
