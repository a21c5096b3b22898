/*
 * Shows the login form and signs the user in against the server. The activity inflates
 * activity_login, titles the screen and wires a checkbox that toggles whether the password is
 * readable. All taps are routed through onClick by view id. A login tap first passes the input
 * checks in checked, then doLogin sends phone and password asynchronously. On success it stores
 * the token and phone in preferences, starts the push SDK, posts a LoginEvent on the default
 * EventBus and closes the screen; other taps open settings, password reset or registration, or
 * just finish.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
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
import com.valsalor.palmarcity.bean.LoginEvent;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.service.PushIntentService;
import com.valsalor.palmarcity.service.PushService;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Each field is filled by the view binder from the view with the matching id, so all of them
     * are null before binding and after unbinding.
     */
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
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.pass_see)
    CheckBox passSee;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.login_part)
    LinearLayout loginPart;
    @Bind(R.id.ck_remeber_pwd)
    CheckBox ckRemeberPwd;
    @Bind(R.id.ck_auto_login)
    CheckBox ckAutoLogin;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.btn_setting)
    Button btnSetting;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        // The left image button, whose tap finishes this screen, is made visible, and the title
        // shows the login string.
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.login));
        passSeeEvent();
    }

    @Override
    public void initNet() {

    }

    private void passSeeEvent() {
        passSee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    etPass.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    etPass.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.btn_setting, R.id.tv_forget_pwd, R.id.tv_register, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            // 登录
            case R.id.btn_login:
                if (checked()) {
                    // doLogin runs only when all the input checks pass, so no request is sent for
                    // an empty name or an empty or short password.
                    doLogin();
                }
                break;
            // 系统设置
            case R.id.btn_setting:
                Intent settingIntent = new Intent(this, SystemSettingActivity.class);
                startActivity(settingIntent);
                break;
            // 忘记密码
            case R.id.tv_forget_pwd:
                Intent newpwdIntent = new Intent(this, NewPwdActivity.class);
                startActivity(newpwdIntent);
                break;
            // 注册
            case R.id.tv_register:
                Intent itRegister = new Intent(this, RegisterActivity.class);
                startActivity(itRegister);
                break;
            // 返回
            case R.id.iv_left:
                finish();
                break;
        }
    }


    private void doLogin() {
        // The loading indicator is shown before enqueueing and dismissed in both callbacks, so
        // every outcome of the call hides it again.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The fields are read as they stand at tap time and sent under the keys phoneString and
        // passWord.
        params.put("phoneString", etName.getText().toString());
        params.put("passWord", etPass.getText().toString());
        Call<ResultBean<LoginBean>> call = RestClient.getClient().login(params);

        call.enqueue(new retrofit.Callback<ResultBean<LoginBean>>() {
            @Override
            public void onResponse(Response<ResultBean<LoginBean>> response, Retrofit retrofit) {
                // Success is checked at two levels: first the HTTP exchange, then the flag inside
                // the ResultBean. If the HTTP status fails, no message is shown and only the
                // loading indicator is dismissed.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        PrefUtils.putString("token", response.body().getData().getToken());
                        // The phone is read from etName again when the reply arrives, so it is
                        // whatever the field holds at that moment.
                        PrefUtils.putString("user_phone", etName.getText().toString());
                        ToastUtils.showToast(CityApplication.getContext(),
                                CityApplication.getContext().getResources().getString(R.string.login_success));
                        // Push registration happens only after a successful login, before the
                        // LoginEvent is posted and the screen closes.
                        startPushService();
                        // Subscribers on the default EventBus learn of the login through this
                        // event; finish then returns to the previous screen.
                        EventBus.getDefault().post(new LoginEvent("登录成功"));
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
                // The exception message is prefixed to the network-error text. Java string
                // concatenation turns a null message into the text null.
                ToastUtils.showToast(CityApplication.getContext(),
                        t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * Returns true only when the name and password are both non-empty and the password has at
     * least 8 characters. It stops at the first failed check and shows that check's own toast. For
     * example, any name with the password 1234567 (7 characters) is rejected with the
     * p_et_pwd_eight message.
     */
    private boolean checked() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.p_et_name));
            return false;
        } else if (TextUtils.isEmpty(etPass.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.p_et_pwd));
            return false;
        } else if (etPass.getText().toString().length() < 8) {
            ToastUtils.showToast(this, getResources().getString(R.string.p_et_pwd_eight));
            return false;
        }
        return true;
    }

    private void startPushService() {
        /**
         * 初始化第三方个推
         */
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        // The intent service is registered after the SDK is initialized with PushService. Both
        // calls pass the application context rather than this activity, which finishes right
        // after.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
    }
}
