/*
 * Builds the personal-centre screen: a header that shows whether the user is logged in, a logout
 * action, and a three-column grid of nine entries that each open another activity. Login state
 * lives in the is_login preference. onResume asks the server with the stored token and rewrites
 * that flag, and initShow redraws the header from it. Logging out goes through a confirm dialog,
 * then a server call that clears the flag and opens the login screen. EventBus registration in
 * initView is paired with unregistration in onDestroyView, where the bound views are also
 * released.
 */
package com.valsalor.palmarcity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.activity.BindActivity;
import com.valsalor.palmarcity.activity.BindUserListActivity;
import com.valsalor.palmarcity.activity.CompanyActivity;
import com.valsalor.palmarcity.activity.LoginActivity;
import com.valsalor.palmarcity.activity.NotificationsListActivity;
import com.valsalor.palmarcity.activity.SystemSettingActivity;
import com.valsalor.palmarcity.activity.TelActivity;
import com.valsalor.palmarcity.activity.UserInfoActivity;
import com.valsalor.palmarcity.adapter.BaseAdapter;
import com.valsalor.palmarcity.adapter.MineAdapter;
import com.valsalor.palmarcity.bean.LoginEvent;
import com.valsalor.palmarcity.bean.MineBean;
import com.valsalor.palmarcity.bean.VillageBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.views.MyGridLayoutManager;
import com.valsalor.palmarcity.weight.CommomDialog;
import com.valsalor.palmarcity.weight.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 我的Fragment
 */
public class MineFragment extends BaseFragment {

    /**
     * These fields are filled by the view binder when ButterKnife.bind runs, and are null again
     * after onDestroyView unbinds them.
     */
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_lr)
    ImageView ivLr;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_right)
    TextView tvRight;

    /**
     * Grid entries in display order. The same list object is handed to the adapter, so initData
     * refills it in place rather than replacing it.
     */
    private List<MineBean> list = new ArrayList<>();

    /**
     * The title is held in the arguments Bundle, so a fragment the system builds again keeps it;
     * initView shows it in the title bar.
     */
    public static MineFragment getInstance(String title) {
        MineFragment sf = new MineFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Expects the fragment to have been made by getInstance, so that the arguments Bundle
        // exists.
        tvTitle.setText(getArguments().getString("title"));
        tvRight.setText(getActivity().getResources().getString(R.string.my_logout));
        // Registering here lets onEvent receive LoginEvent posts while the view exists, and
        // onDestroyView undoes it. initData must run before initRv so the adapter starts with the
        // nine entries.
        EventBus.getDefault().register(this);
        initData();
        initRv();
    }

    @Override
    public void onResume() {
        // Each time the screen comes back to the front, the login state is asked again. A login or
        // logout done in another activity then shows in the header.
        super.onResume();
        /**
         * 请求查看是否登录
         */
        doRequestIsLogin();


    }

    /**
     * The village request with the stored token is used as a login probe. A successful body sets
     * is_login and refreshes the header. A failed body clears it and refreshes the header too. A non-2xx response leaves the
     * flag as it was.
     */
    private void doRequestIsLogin() {
        // Only the stored token is sent. The village list in the reply is not used; only whether
        // the body reports success matters.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<VillageBean>>> call = RestClient.getClient()
                .requestVillage(params);
        call.enqueue(new Callback<ResultBean<ArrayList<VillageBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<VillageBean>>> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        PrefUtils.putBoolean("is_login", true);
                        initShow();
                    } else {
                        // The server's message is shown before the flag is cleared and the header
                        // switches to the logged-out look.
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                        PrefUtils.putBoolean("is_login", false);
                        initShow();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A network failure only shows a toast: the error text followed by the
                // network-error string. is_login keeps its last value, so the header keeps its
                // current look.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * Shows the header for the current is_login flag: the logged-in icon with a masked phone
     * number, or the login/register icon with the phone hidden. A reply after the screen was left
     * finds no header; the next view shows the flag.
     */
    private void initShow() {
        if (!isAdded()) {
            return;
        }
        if (PrefUtils.getBoolean("is_login", false)) {
            ivLr.setImageResource(R.drawable.already_login);
            tvPhone.setVisibility(View.VISIBLE);
            String strPhone = PrefUtils.getString("user_phone");
            // Keeps the first three characters and those at 7 to 10, and replaces 3 to 6 with four
            // stars. For example, 12345678901 becomes 123****8901. The stored phone must have at
            // least 11 characters for the second substring.
            tvPhone.setText(strPhone.substring(0, 3) + "****" + strPhone.substring(7, 11));
        } else {
            // Logged out: the same icon becomes the login entry, which onClick opens only in this
            // state, and the phone line takes no space.
            ivLr.setImageResource(R.drawable.login_register);
            tvPhone.setVisibility(View.GONE);
        }
    }

    /**
     * The order in which items are added fixes their grid position. The position switch in initRv
     * depends on this order, so moving an item means moving its case too. A view built again
     * starts the list afresh.
     */
    private void initData() {
        list.clear();

        // Each entry pairs a label string with an icon. b1 to b9 map to positions 0 to 8 in the
        // click switch in initRv.
        MineBean b1 = new MineBean(getActivity().getResources().getString(R.string.my_binder), R.drawable.bagnding);
        MineBean b2 = new MineBean(getActivity().getResources().getString(R.string.my_remind), R.drawable.shixiang);
        MineBean b3 = new MineBean(getActivity().getResources().getString(R.string.my_invoice), R.drawable.invoice);
        MineBean b4 = new MineBean(getActivity().getResources().getString(R.string.my_baoxiu), R.drawable.baoxiu);
        MineBean b5 = new MineBean(getActivity().getResources().getString(R.string.my_comp), R.drawable.qiyejianjie);
        MineBean b6 = new MineBean(getActivity().getResources().getString(R.string.my_tel), R.drawable.dianhua);
        MineBean b7 = new MineBean(getActivity().getResources().getString(R.string.my_info), R.drawable.zhagnhao);
        MineBean b8 = new MineBean(getActivity().getResources().getString(R.string.my_query), R.drawable.chaxun);
        MineBean b9 = new MineBean(getActivity().getResources().getString(R.string.my_setting), R.drawable.setting);

        list.add(b1);
        list.add(b2);
        list.add(b3);
        list.add(b4);
        list.add(b5);
        list.add(b6);
        list.add(b7);
        list.add(b8);
        list.add(b9);


    }

    /**
     * No network work is done at this stage; the login check runs in onResume instead.
     */
    @Override
    public void initNet() {

    }

    private void initRv() {
        // The adapter gets the list filled by initData, and three columns turn the nine entries
        // into three rows.
        MineAdapter adapter = new MineAdapter(getActivity(), R.layout.item_mine, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyGridLayoutManager(getActivity(), 3));
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This shared intent is only used by cases 4 and 5, which set its class. The other
                // cases build their own intents.
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        Intent it = new Intent(getActivity(), BindActivity.class);
                        startActivity(it);
                        break;
                    case 1:
                        Intent msgIntent = new Intent(getActivity(), NotificationsListActivity.class);
                        startActivity(msgIntent);
                        break;
                    case 2:
                        // Positions 2, 3 and 7 all open BindUserListActivity and differ only in
                        // the type extra: invoice, baoxiu or search.
                        Intent invoiceIntent = new Intent(getActivity(), BindUserListActivity.class);
                        invoiceIntent.putExtra("type", "invoice");
                        startActivity(invoiceIntent);
                        break;
                    case 3:
                        Intent keepIntent = new Intent(getActivity(), BindUserListActivity.class);
                        keepIntent.putExtra("type", "baoxiu");
                        startActivity(keepIntent);
                        break;
                    case 4:
                        intent.setClass(getActivity(), CompanyActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(getActivity(), TelActivity.class);
                        startActivity(intent);
                        break;
                    case 6:
                        Intent infoIntent = new Intent(getActivity(), UserInfoActivity.class);
                        startActivity(infoIntent);
                        break;
                    case 7:
                        Intent searchIntent = new Intent(getActivity(), BindUserListActivity.class);
                        searchIntent.putExtra("type", "search");
                        startActivity(searchIntent);
                        break;
                    case 8:
                        Intent settingIntent = new Intent(getActivity(), SystemSettingActivity.class);
                        startActivity(settingIntent);
                        break;
                    // Any position outside 0 to 8 opens nothing.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示退出登录dialog
     */
    private void showDialog() {
        // Only a true confirm sends the logout request. The dialog is dismissed either way.
        new CommomDialog(getActivity(), R.style.dialog, getActivity().getResources().getString(R.string.exit_app_sure), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    exitLogin();
                }
                dialog.dismiss();
            }
        }).setTitle(getActivity().getResources().getString(R.string.tips)).show();
    }

    private void exitLogin() {
        // The loading indicator is hidden in every outcome: after any response, whether 2xx or
        // not, and on failure.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<String>> call = RestClient.getClient().exitLogin(params);
        call.enqueue(new Callback<ResultBean<String>>() {
            @Override
            public void onResponse(Response<ResultBean<String>> response, Retrofit retrofit) {
                // Only a successful body clears is_login and leaves for LoginActivity. A failed
                // body just shows the server message and keeps the user logged in locally. A
                // non-2xx response does nothing but hide the loader.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        PrefUtils.putBoolean("is_login", false);
                        initShow();
                        /**
                         * 跳到登录页面
                         */
                        if (isAdded()) {
                            // isAdded guards startActivity, which needs an attached activity. A
                            // reply that arrives after the fragment has left still clears the
                            // flag.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * EventBus calls this for each posted LoginEvent while the fragment is registered. It swaps
     * only the icon; is_login and the phone line wait for the next initShow, which onResume
     * triggers.
     */
    public void onEvent(LoginEvent event) {
        ivLr.setImageResource(R.drawable.already_login);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops onEvent, so neither touches the
        // views of a destroyed layout. initView registers again with the next view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_left, R.id.iv_lr, R.id.tv_right})
    public void onClick(View view) {
        // iv_left is bound to this method but has no case, so its click falls through to default
        // and does nothing here. tv_right opens the logout dialog whatever the login state.
        switch (view.getId()) {
            case R.id.iv_lr:
                // The login icon opens LoginActivity only when logged out; when logged in, the
                // click is ignored.
                if (!PrefUtils.getBoolean("is_login", false)) {
                    Intent it = new Intent(getActivity(), LoginActivity.class);
                    startActivity(it);
                }
                break;
            case R.id.tv_right:
                showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, which is then bound to this fragment's
        // fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
