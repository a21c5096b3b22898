/*
 * Feeds a ViewPager with the pages described by a list of FragmentBean. The list size is the page
 * count, and each page's title is its bean's title.
 */
package com.valsalor.palmarcity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valsalor.palmarcity.bean.FragmentBean;
import com.valsalor.palmarcity.weight.FragmentFactory;

import java.util.List;

/**
 * Pages of a tabbed screen, one per FragmentBean, titled with the bean's title.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {
    private List<FragmentBean> list;

    public BasePagerAdapter(FragmentManager fm, List<FragmentBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment comes from FragmentFactory.createForNoExpand with the position and the
        // whole list. FragmentPagerAdapter calls this only when the FragmentManager does not
        // already hold that page's fragment.
        return FragmentFactory.createForNoExpand(position, list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitle();
    }
}
