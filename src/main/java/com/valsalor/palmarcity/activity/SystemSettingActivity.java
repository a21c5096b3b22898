/*
 * Lets the user see and override, at runtime, the server hosts held in CityUris's static fields.
 * initView fills the base, call and invoice host fields from those static values and puts the
 * local version name on the right of the title bar. The confirm button copies each non-empty field
 * back into CityUris, rebuilds the client with RestClient.setRestService unless every field was
 * empty, shows a toast and closes the screen.
 */
package com.valsalor.palmarcity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.ToastUtils;

public class SystemSettingActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_base)
    EditText etBase;
    @Bind(R.id.et_base_prot)
    EditText etBaseProt;
    @Bind(R.id.et_call)
    EditText etCall;
    @Bind(R.id.et_call_port)
    EditText etCallPort;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.et_dianzifp)
    EditText etDianzifp;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        // The right-hand text shows the app's version name. It is also registered as a click
        // target, but the onClick switch has no case for it, so tapping it does nothing.
        tvRight.setText(CommonUtils.getLocalVersionName(this));
        tvTitle.setText(getResources().getString(R.string.my_setting));
        etBase.setText(CityUris.BASE_HOST);

        etCall.setText(CityUris.CALL_HOST);
        etDianzifp.setText(CityUris.DZFP_HOST);

    }

    @Override
    public void initNet() {

    }

    @OnClick({R.id.iv_left, R.id.btn_sure, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_sure:

                // Each host is replaced only when its own field has text. Clearing one field keeps
                // that host's previous value rather than setting an empty host.
                if (!TextUtils.isEmpty(etBase.getText().toString()))
                    CityUris.BASE_HOST = etBase.getText().toString();
                if (!TextUtils.isEmpty(etCall.getText().toString()))
                    CityUris.CALL_HOST = etCall.getText().toString();
                if (!TextUtils.isEmpty(etDianzifp.getText().toString()))
                    CityUris.DZFP_HOST = etDianzifp.getText().toString();

                // The toast choice re-checks the same three fields. If all are empty, nothing was
                // assigned and the client is left as it was. If even one has text, the client is
                // rebuilt. The screen finishes on both branches.
                if (TextUtils.isEmpty(etBase.getText().toString()) && TextUtils.isEmpty(etCall.getText().toString())
                        && TextUtils.isEmpty(etDianzifp.getText().toString())) {
                    ToastUtils.showToast(CityApplication.getContext(), "无配置可改");

                } else {
                    // Runs only after all three CityUris assignments above have completed.
                    RestClient.setRestService();
                    ToastUtils.showToast(CityApplication.getContext(), "配置成功");
                }
                finish();
                break;

        }

    }

    /**
     * Returns true only when both the base and call host fields have text. Otherwise it shows the
     * prompt for the first empty field and returns false, so if both are empty only the base
     * field's prompt appears.
     */
    private boolean checked() {

        boolean isRight = false;


        if (TextUtils.isEmpty(etBase.getText().toString())){
            ToastUtils.showToast(getApplicationContext(),CityApplication.getContext().getResources().getString(R.string.et_ip));
        } else if (TextUtils.isEmpty(etCall.getText().toString())){
            ToastUtils.showToast(getApplicationContext(), CityApplication.getContext().getResources().getString(R.string.et_hj_ip));
        } else
            isRight = true;

        return isRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field; before this call those fields are null.
        ButterKnife.bind(this);
    }
}
