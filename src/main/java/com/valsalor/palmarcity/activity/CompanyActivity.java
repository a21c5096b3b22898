package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.TextView;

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
        View ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(getResources().getString(R.string.my_comp));
    }

    @Override
    public void initNet() {

    }
}
