/*
 * Returns the fragment stored in the tab entry at the given index.
 */
package com.valsalor.palmarcity.weight;

import android.support.v4.app.Fragment;

import com.valsalor.palmarcity.bean.FragmentBean;

import java.util.List;

/**
 * 获取指定的fragment界面
 */

public class FragmentFactory {
    //获取首页界面的fragment,没有展开
    public static Fragment createForNoExpand(int position, List<FragmentBean> mTabs){
        // An index outside the list makes get throw, so callers must pass a valid position.
        return mTabs.get(position).getFragment();
    };
}
