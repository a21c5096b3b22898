/*
 * Holds a form of text fields and spinners bound by the view binder. initView only shows the back
 * button and sets the bx_auto title. No shown method reads the fields or fills the spinners, so
 * their contents come from the layout. The back button finishes the activity.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;

/**
 * 故障报修
 */

public class KeepReportActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.type)
    Spinner type;
    @Bind(R.id.company)
    Spinner company;
    @Bind(R.id.grade)
    Spinner grade;
    @Bind(R.id.ed_address)
    EditText edAddress;
    @Bind(R.id.ed_contents)
    EditText edContents;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_keepdetail);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.bx_auto));
    }

    @Override
    public void initNet() {

    }

    /**
     * Wired to iv_left by the view binder.
     */
    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
