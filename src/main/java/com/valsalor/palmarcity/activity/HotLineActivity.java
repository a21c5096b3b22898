/*
 * Static screen with the server_rx title string and a back button that finishes the activity;
 * initNet is empty, so nothing is loaded and all other content comes from the activity_hotline
 * layout.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;

public class HotLineActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_hotline);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.server_rx));
    }

    @Override
    public void initNet() {

    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
