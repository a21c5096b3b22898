/*
 * Shows a static screen from activity_tel with the back button visible and a fixed title; it makes
 * no network request and closes when back is tapped.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;

public class TelActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_tel);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.tel_ask));
    }

    @Override
    public void initNet() {

    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
