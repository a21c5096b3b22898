/*
 * Shows a fixed layout under a title bar whose back button closes the screen; it makes no network
 * call, so initNet is empty.
 */
package com.valsalor.palmarcity.activity;

import com.valsalor.palmarcity.R;

/**
 * A static information screen: the title bar and its text.
 */
public class CompanyActivity extends BaseActivity {

    @Override
    public void setContent() {
        setContentView(R.layout.activity_company);
    }

    @Override
    public void initView() {
        initTitle(R.string.my_comp);
    }

    @Override
    public void initNet() {

    }
}
