/*
 * Binds a community address to the account. The community field is prefilled from the saved
 * "sname" preference, and the village list is loaded into the static list that the search screen
 * reads. The bind button checks five fields in order, then sends them with the stored token. In
 * both network callbacks, a reply whose message equals login_again opens the login screen while
 * the fragment is added. The image opens the address search screen behind a loading indicator that
 * a delayed runnable hides.
 */
package com.valsalor.palmarcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.activity.LoginActivity;
import com.valsalor.palmarcity.activity.SearchAddressAty;
import com.valsalor.palmarcity.activity.UserInfoActivity;
import com.valsalor.palmarcity.bean.UserBindBean;
import com.valsalor.palmarcity.bean.VillageBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.SharedPreferencesUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.weight.ListPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AddressBindFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in createView and nulled in onDestroyView, so they are valid only
     * between those two calls.
     */
    @Bind(R.id.iv_11)
    ImageView iv11;
    @Bind(R.id.et_community)
    EditText etCommunity;
    @Bind(R.id.et_block)
    EditText etBlock;
    @Bind(R.id.et_unit)
    EditText etUnit;
    @Bind(R.id.et_room)
    EditText etRoom;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.btn_bind)
    Button btnBind;
    private ListPopup mListPopup;
    private ListPopup.Builder builder;

    /**
     * Bound to the looper of the thread that constructs the fragment and used only to post
     * runnable after a delay.
     */
    private Handler handler = new Handler();

    /**
     * Hides the loading indicator shown by the image click; any exception from dismissLoading is
     * printed instead of being thrown out of the posted callback.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                dismissLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Static, so it is shared by every instance and read by SearchAddressAty. Each successful
     * village load replaces its contents.
     */
    public static List<VillageBean> list = new ArrayList<VillageBean>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_bind, container, false);
        // Must follow inflation, since the views are looked up inside the returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields stay null until the next createView.
        ButterKnife.unbind(this);
    }

    @Override
    public void initView() {
        // The preference is read with an empty default, and getParams returns Object, hence the
        // cast. A saved name fills the field; otherwise the field is cleared.
        if (!"".equals(SharedPreferencesUtils.getParams(CityApplication.getContext(), "String", "sname", ""))) {
            etCommunity.setText((String) SharedPreferencesUtils.getParams(CityApplication.getContext(), "String", "sname", ""));
        } else {
            etCommunity.setText("");
        }
    }

    @Override
    public void initNet() {
        // The village request starts as soon as the network step runs, and the list is filled only
        // when the reply arrives.
        doRequestVillageList();
    }

    @OnClick({R.id.iv_11, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_11:
                // The indicator is hidden only by runnable, posted to run 3000 ms later.
                showLoading();
                handler.postDelayed(runnable, 3000);
                Intent intent = new Intent(getActivity(), SearchAddressAty.class);
                startActivity(intent);
                // After starting the search screen, the host activity is asked to handle a back
                // press, as the system back key would.
                getActivity().onBackPressed();
                break;
            case R.id.btn_bind:
                // checked has already shown a prompt when it returns false, so nothing more is
                // done here.
                if (checked()) {
                    doAddBind();
                }
                break;
            default:
                break;
        }
    }

    private void doAddBind() {
        // bindFlag and flag are fixed for every request from this screen. The other values come
        // from the stored token and the five fields, each of which checked required to be
        // non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("bindFlag", "2");
        params.put("flag", true);
        params.put("token", PrefUtils.getString("token"));
        params.put("village", etCommunity.getText().toString());
        params.put("num", etBlock.getText().toString());
        params.put("unitnum", etUnit.getText().toString());
        params.put("housenum", etRoom.getText().toString());
        params.put("name", etName.getText().toString());
        // The request runs asynchronously, and its callback may arrive after the user has left
        // this screen.
        Call<ResultBean<UserBindBean>> call = RestClient.getClient().userBind(params);
        call.enqueue(new Callback<ResultBean<UserBindBean>>() {

            @Override
            public void onResponse(Response<ResultBean<UserBindBean>> response, Retrofit retrofit) {
                // A non-2xx HTTP response shows its status with the network error.
                if (response.isSuccess()) {
                    // A 2xx reply can still report failure in its body, with a message explaining
                    // why.
                    if (response.body().isSuccess()) {
                        ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.address_bind_success));
                        // After a successful bind, every field and the "sname" preference are
                        // cleared, so the next visit starts blank. A reply after the screen was
                        // left finds no fields and opens nothing.
                        if (isAdded()) {
                            etCommunity.setText("");
                            etBlock.setText("");
                            etUnit.setText("");
                            etRoom.setText("");
                            etName.setText("");
                        }
                        SharedPreferencesUtils.setParams(CityApplication.getContext(), "String", "sname", "");
                        if (isAdded()) {
                            Intent intent = new Intent(CityApplication.getContext(), UserInfoActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        // When the message equals the login_again string, the login screen is
                        // opened while the screen is shown. The message is still shown as a toast
                        // either way.
                        if (isAdded() && response.body().getMessage().equals(CityApplication.getContext().getResources().getString(R.string.login_again))) {
                            Intent intent = new Intent(CityApplication.getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                } else {
                    // For a 500 reply the toast reads "HTTP 500" followed directly by the
                    // network_err text, with no separator.
                    ToastUtils.showToast(CityApplication.getContext(), "HTTP " + response.code() + CityApplication.getContext().getResources().getString(R.string.network_err));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A throwable without a message makes the toast start with the text "null",
                // because of string concatenation.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    private boolean checked() {
        // Checks run in form order and stop at the first empty field, so only one prompt shows per
        // tap. For example, empty block and room fields give only the building-number prompt.
        boolean flag = false;
        if (TextUtils.isEmpty(etCommunity.getText().toString())) {
            ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.pl_et_add));
        } else if (TextUtils.isEmpty(etBlock.getText().toString())) {
            ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.pl_et_buildingnum));
        } else if (TextUtils.isEmpty(etUnit.getText().toString())) {
            ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.pl_et_unitnum));
        } else if (TextUtils.isEmpty(etRoom.getText().toString())) {
            ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.pl_et_housenum));
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast(CityApplication.getContext(),CityApplication.getContext().getResources().getString(R.string.pl_et_name));
        } else {
            flag = true;
        }
        return flag;
    }

    private void doRequestVillageList() {
        Map<String, Object> params = new HashMap<>();
        // Only the stored token is sent.
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<VillageBean>>> call = RestClient.getClient().requestVillage(params);
        call.enqueue(new Callback<ResultBean<ArrayList<VillageBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<VillageBean>>> response, Retrofit retrofit) {
                // A non-2xx reply falls through with no toast and leaves list as it was.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {

                        // Replaces the villages of an earlier load.
                        list.clear();
                        // An empty data array leaves list empty.
                        list.addAll(response.body().getData());

                    } else {
                        // Handled the same way as a failed bind reply.
                        if (isAdded() && response.body().getMessage().equals(CityApplication.getContext().getResources().getString(R.string.login_again))) {
                            Intent intent = new Intent(CityApplication.getContext(), LoginActivity.class);
                            startActivity(intent);
                        }
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }
}
