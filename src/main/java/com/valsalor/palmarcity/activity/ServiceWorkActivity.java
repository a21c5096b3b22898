/*
 * Shows one of two scrolling panels and lets the user switch between them with the ll_multiple and
 * ll_hotline rows, while the back button closes the screen. Which panel shows first comes from the
 * layout, since initView sets no visibility on either panel.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;

public class ServiceWorkActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_multiple)
    LinearLayout llMultiple;
    @Bind(R.id.ll_hotline)
    LinearLayout llHotline;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.scrollView1)
    ScrollView scrollView1;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_service_work);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.server_item));
    }

    @Override
    public void initNet() {

    }


    @OnClick({R.id.iv_left, R.id.ll_multiple, R.id.ll_hotline})
    public void onClick(View view) {
        // After either row tap exactly one panel is visible, because each case sets one panel
        // VISIBLE and the other GONE. Ids without a case are ignored.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_multiple:
                scrollView.setVisibility(View.VISIBLE);
                scrollView1.setVisibility(View.GONE);
                break;
            case R.id.ll_hotline:
                scrollView.setVisibility(View.GONE);
                scrollView1.setVisibility(View.VISIBLE);
                break;
        }
    }
}
