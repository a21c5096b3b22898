/*
 * Runs the reset-password screen: the user enters a phone number, requests an SMS code, types the
 * code and a new password, and saves. The code button starts a 60-second countdown that keeps the
 * button disabled while it runs, then asks the server to send the code. The save button validates
 * the three fields in order and posts the phone, code and new password to the findPwd endpoint,
 * closing the screen on success. The countdown timer is shared state: it is created in initView,
 * started on a code request and cancelled in onDestroy.
 */
package com.valsalor.palmarcity.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.MobileUtils;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class NewPwdActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_val)
    Button btnVal;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.pass_see)
    CheckBox passSee;
    /**
     * The timer is created once in initView and reused for every code request, and both
     * onViewClicked and onDestroy assume it already exists.
     */
    private CountDownTimer timer;


    @Override
    public void setContent() {
        setContentView(R.layout.activity_newpwd);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.set_newpwd));
        passSeeEvent();
        timerEvent();
    }

    private void timerEvent() {
        // Counts down 60000 ms in 1000 ms steps. Each tick shows the whole seconds left by integer
        // division, so 59400 ms displays 59 followed by the resend text, and disables the button.
        // Finishing re-enables the button and restores its original label.
        timer= new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnVal.setText(millisUntilFinished / 1000+ CityApplication.getContext().getResources().getString(R.string.resend_sms));
                //设置按钮为灰色，这时是不能点击的
                btnVal.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btnVal.setEnabled(true);
                btnVal.setText( CityApplication.getContext().getResources().getString(R.string.get_sms_code));
            }
        };
    }

    private void passSeeEvent() {
        passSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, and unchecked masks it again.
                if (isChecked){
                    etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * A countdown still running stops with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @OnClick({R.id.iv_left, R.id.btn_save,R.id.btn_val})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_val:
                // The countdown starts only when MobileUtils accepts the phone field, and it
                // starts before the request is sent, so the button stays locked while the call is
                // in flight and after it fails.
                if(MobileUtils.checkUpPhone(etPhone)){
                    timer.start();
                    requestAuthCode();
                }
                break;
            case R.id.btn_save:
                // Nothing is sent until checked passes, and the saving toast appears before the
                // request goes out.
                if(checked()){
                    ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.save));
                    doSave();
                }
                break;

        }
    }

    private void doSave() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The values are sent as typed, without trimming.
        params.put("phone",etPhone.getText().toString());
        params.put("newpwd",etPass.getText().toString());
        params.put("code",etCode.getText().toString());
        Call<ResultBean<String>> call =
                RestClient.getClient().findPwd(params);
        call.enqueue(new retrofit.Callback<ResultBean<String>>() {
            @Override
            public void onResponse(Response<ResultBean<String>> response, Retrofit retrofit) {
                // Only a successful body closes the screen. A rejected save shows the server's
                // message and keeps the entered values so the user can correct them.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.save_pwd_success));
                        dismissLoading();
                        finish();
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                dismissLoading();

            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage()+CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * The checks stop at the first problem and show one toast for it, in this order: empty phone,
     * then empty code, then a password under eight characters. For example, a filled phone, an
     * empty code and the password abc yield only the code message. Any eight characters, such as
     * 12345678, pass the length check.
     */
    private boolean checked() {
        boolean result = false;
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), CityApplication.getContext().getResources().getString(R.string.regist_phone));
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), CityApplication.getContext().getResources().getString(R.string.regist_code));
        }  else if (etPass.getText().toString().length()<8){
            ToastUtils.showToast(getApplicationContext(),CityApplication.getContext().getResources().getString(R.string.p_et_pwd_eight));
        } else {
            result = true;
        }
        return result;
    }

    private void requestAuthCode() {
        showLoading();
        Map<String,Object> params = new HashMap();
        // The phone number goes under the key phoneString, unlike the phone key used when saving.
        params.put("phoneString",etPhone.getText().toString());
        Call call = RestClient.getClient().getCode(params);
        call.enqueue(new retrofit.Callback<ResultBean<String>>() {
            @Override
            public void onResponse(Response<ResultBean<String>> response, Retrofit retrofit) {
                // Any HTTP success shows the body's message, whether the server reports success or
                // not. Failures show the registration error text.
                if(response.isSuccess()){
                    ToastUtils.showToast(NewPwdActivity.this,response.body().getMessage());
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showToast(NewPwdActivity.this, CityApplication.getContext().getResources().getString(R.string.regist_err));
            }
        });
    }


}
