/*
 * Shows a fixed layout under a title bar whose back button closes the screen; it makes no network
 * call, so initNet is empty.
 */
package com.valsalor.palmarcity.activity;

import com.valsalor.palmarcity.R;

/**
 * A static information screen: the title bar and its text.
 */
public class CodeGetActivity extends BaseActivity {

    @Override
    public void setContent() {
        setContentView(R.layout.activity_code_get);
    }

    @Override
    public void initView() {
        initTitle(R.string.get_code_title);
    }

    @Override
    public void initNet() {

    }
}
