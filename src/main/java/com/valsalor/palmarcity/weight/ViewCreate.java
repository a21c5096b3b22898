package com.valsalor.palmarcity.weight;

import android.view.View;

/**
 * 创建PopWindow的弹出view
 * 及其对应的下部导航栏的动画view
 */
public interface ViewCreate {
    /**
     * 创建PopWindow的弹出view
     */
     View getPopupView();
    /**
     * 创建PopWindow的对应的下部导航栏的动画view
     */
    View getAnimaView();
}
