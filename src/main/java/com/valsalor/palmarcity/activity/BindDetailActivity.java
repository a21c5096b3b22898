/*
 * Detail screen for one bound user: initView reads a BindBean from the launching intent and fills
 * five text views, each with a localized label followed by the bean's value. The back button
 * closes the screen.
 */
package com.valsalor.palmarcity.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.BindBean;

public class BindDetailActivity extends BaseActivity {

//查看绑定用户详情
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_userId)
    TextView tvUserId;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_addressCode)
    TextView tvAddressCode;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_detail);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.user_detail));
        // The intent must carry a serializable BindBean under "bean"; without it bean is null and
        // the first getter call below throws.
        BindBean bean = (BindBean) getIntent().getSerializableExtra("bean");
        // Each line is plain string concatenation, for example the user_name label followed by
        // bean.getName(), so a null value appears as the text "null" after its label.
        tvName.setText(getResources().getString(R.string.user_name) + bean.getName());
        tvUserId.setText(getResources().getString(R.string.user_num) + bean.getUserId());
        tvAddress.setText(getResources().getString(R.string.user_add) + bean.getAddress());
        tvAddressCode.setText(getResources().getString(R.string.user_code) + bean.getAddressCode());
        tvPhone.setText(getResources().getString(R.string.user_mobil) + bean.getPhone());
    }

    @Override
    public void initNet() {
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
