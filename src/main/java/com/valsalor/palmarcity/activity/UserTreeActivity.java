/*
 * Shows a static screen from activity_tree with the back button visible and a fixed title; it
 * loads nothing from the network and finishes when back is tapped.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;

public class UserTreeActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_tree);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.operating_procedures));
    }

    @Override
    public void initNet() {

    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
