/*
 * Runs phone-number registration: the user requests an SMS code, enters it with a password, ticks
 * the agreement and submits. Clicks reach onClick, which for the code button validates the phone,
 * starts a 60-second CountDownTimer and calls requestAuthCode. For the register button it checks
 * the agreement box and checked() before doRegister posts phone, password and code. The timer is
 * built in initView and used by onClick and onDestroy, so initView must run before either; both
 * requests dismiss their loading indicator on every callback path.
 */
package com.valsalor.palmarcity.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.LoginBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.MobileUtils;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RegisterActivity extends BaseActivity {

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
    @Bind(R.id.pass_see)
    CheckBox passSee;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.ck_deal)
    CheckBox ckDeal;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_deal)
    TextView tvDeal;
    @Bind(R.id.login_part)
    LinearLayout loginPart;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.tv_3)
    TextView tv3;
    /**
     * Built in timerEvent, started on each valid code request and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.regist));
        passSeeEvent();
        timerEvent();
    }

    private void timerEvent() {
        // Runs for 60000 ms and ticks every 1000 ms; with 42300 ms left, integer division gives
        // 42, so the button reads 42 followed by the resend text.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnVal.setText(millisUntilFinished / 1000 + getApplication().getResources().getString(R.string.resend_sms));
                // Disabled on every tick; onFinish is the only place the button is enabled again,
                // so it stays locked for the whole countdown.
                btnVal.setEnabled(false);
            }

            public void onFinish() {
                btnVal.setEnabled(true);
                btnVal.setText(getApplication().getString(R.string.get_sms_code));
            }
        };
    }

    private void passSeeEvent() {
        passSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // A checked box shows the password as plain text, and an unchecked box masks it
                // again.
                if (checked) {
                    etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void initNet() {

    }

    /**
     * A countdown still running stops with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @OnClick({R.id.iv_left, R.id.btn_val, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_val:
                // The timer starts before the request is sent, so the button stays locked for the
                // full minute even if requestAuthCode then fails.
                if (MobileUtils.checkUpPhone(etPhone)) {
                    timer.start();
                    requestAuthCode();
                }
                break;
            case R.id.btn_register:
                // The agreement box is tested first, so field errors only appear once it is
                // ticked.
                if (!ckDeal.isChecked()) {
                    ToastUtils.showToast(CityApplication.getContext(), getApplication().getResources().getString(R.string.agree));
                } else {
                    if (checked()) {
                        doRegister();
                    }
                }
                break;
        }
    }

    private void doRegister() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Field text is sent exactly as typed, with no trimming; requestAuthCode uses the same
        // phoneString key for the phone.
        params.put("phoneString", etPhone.getText().toString());
        params.put("passWord", etPass.getText().toString());
        params.put("code", etCode.getText().toString());
        Call<ResultBean<LoginBean>> call = RestClient.getClient().register(params);
        call.enqueue(new Callback<ResultBean<LoginBean>>() {
            @Override
            public void onResponse(Response<ResultBean<LoginBean>> response, Retrofit retrofit) {
                // An HTTP error status shows no toast here; it only dismisses loading below.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        ToastUtils.showToast(CityApplication.getContext(), getApplication().getResources().getString(R.string.regist_success));
                        // The screen closes only on the server's success flag; on its failure
                        // message it stays open so the user can correct the input.
                        RegisterActivity.this.finish();
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // A null throwable message is rendered as "null" ahead of the network error text.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + getApplication().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * Reports only the first problem found, in order: empty phone, empty code, then a password
     * shorter than 8 characters. For example, a filled phone and code with a 7-character password
     * shows the eight-character message and blocks doRegister.
     */
    private boolean checked() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), getApplication().getResources().getString(R.string.regist_phone));
            return false;
        } else if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), getApplication().getResources().getString(R.string.regist_code));
            return false;
        } else if (etPass.getText().toString().length()<8){
            ToastUtils.showToast(getApplicationContext(), getApplication().getResources().getString(R.string.p_et_pwd_eight));
            return false;
        }
        return true;
    }

    /**
     * 请求验证码
     */
    private void requestAuthCode() {
        showLoading();
        Map<String, Object> par = new HashMap<>();
        par.put("phoneString", etPhone.getText().toString());
        Call<ResultBean<LoginBean>> call = RestClient.getClient().getCode(par);
        call.enqueue(new Callback<ResultBean<LoginBean>>() {
            @Override
            public void onResponse(Response<ResultBean<LoginBean>> response, Retrofit retrofit) {
                // Shows the server's message on any HTTP success, whether or not the server's own
                // success flag is set; nothing here resets the countdown already running.
                if (response.isSuccess()) {
                    ToastUtils.showToast(RegisterActivity.this, response.body().getMessage());
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // Shows a fixed error text, unlike doRegister, which appends the throwable's
                // message.
                ToastUtils.showToast(RegisterActivity.this, getApplication().getResources().getString(R.string.regist_err));
            }
        });
    }
}
