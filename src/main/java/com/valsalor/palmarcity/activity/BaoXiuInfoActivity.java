/*
 * Shows the activity_baoxiu_info layout and does no view setup or network loading.
 */
package com.valsalor.palmarcity.activity;

import com.valsalor.palmarcity.R;

public class BaoXiuInfoActivity extends BaseActivity {

    @Override
    public void setContent() {
        setContentView(R.layout.activity_baoxiu_info);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initNet() {

    }
}
