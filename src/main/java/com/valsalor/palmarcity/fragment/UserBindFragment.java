/*
 * Lets the user link a user code and a name by pressing the bind button. onClick first runs
 * checked(), and only when both fields are filled does doUserBind post the code, the name and the
 * stored token to the userBind endpoint. The reply is read in the Retrofit callback: success opens
 * UserInfoActivity, and a business failure whose message equals the login_again text opens
 * LoginActivity. Every other outcome is shown as a toast.
 */
package com.valsalor.palmarcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.activity.LoginActivity;
import com.valsalor.palmarcity.activity.UserInfoActivity;
import com.valsalor.palmarcity.bean.UserBindBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserBindFragment extends BaseFragment {
    @Bind(R.id.et_user)
    EditText etUser;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.btn_bind)
    Button btnBind;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_bind, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initNet() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_bind)
    public void onClick() {
        // Nothing is sent when checked() fails; it has already shown the reason.
        if (checked()) {
            doUserBind();
        }
    }

    private void doUserBind() {
        Map<String, Object> params = new HashMap<>();
        params.put("bindFlag", "1");
        params.put("flag", true);
        // The saved token goes with every request; a reply asking for a fresh login is handled in
        // the callback below.
        params.put("token", PrefUtils.getString("token"));
        params.put("id", etUser.getText().toString());
        params.put("name", etName.getText().toString());
        Call<ResultBean<UserBindBean>> call = RestClient.getClient().userBind(params);
        call.enqueue(new Callback<ResultBean<UserBindBean>>() {
            @Override
            public void onResponse(Response<ResultBean<UserBindBean>> response, Retrofit retrofit) {
                // A reply after the screen was left shows its toast only.
                if (response.isSuccess()) {
                    // response.isSuccess() covers only the HTTP status; the body's own isSuccess
                    // flag carries the server's verdict.
                    if (response.body().isSuccess()) {
                        ToastUtils.showToast(CityApplication.getContext(),CityApplication.getContext().getResources().getString(R.string.user_bind_success));
                        if (isAdded()) {
                            Intent intent = new Intent(CityApplication.getContext(), UserInfoActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // Only an exact match with the login_again string leads to the login
                        // screen; isAdded() is tested first, so startActivity is never called on a
                        // detached fragment.
                        if (isAdded() && response.body().getMessage().equals(CityApplication.getContext().getResources().getString(R.string.login_again))){
                            Intent intent = new Intent(CityApplication.getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }

                } else {
                    // Example: a 500 reply shows HTTP 500 directly followed by the network_err
                    // text.
                    ToastUtils.showToast(CityApplication.getContext(), "HTTP " + response.code() + CityApplication.getContext().getResources().getString(R.string.network_err));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // t.getMessage() may be null, which string concatenation prints as "null".
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));

            }
        });
    }

    private boolean checked() {
        // Fields are checked in order, so with both empty only the user-code prompt appears; true
        // is returned only when both hold text.
        if (TextUtils.isEmpty(etUser.getText().toString())) {
            ToastUtils.showToast(CityApplication.getContext(),CityApplication.getContext().getResources().getString(R.string.user_code_et));
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast(CityApplication.getContext(),  CityApplication.getContext().getResources().getString(R.string.user_name_et));
        } else {
            return true;
        }
        return false;
    }
}
