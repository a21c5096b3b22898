/*
 * Shows the bind entries of the current account in a list. initView builds the RecyclerView and
 * its adapter over the list field. initNet then sends one getBindList request carrying the token
 * from preferences. A successful reply is appended to that list and the adapter is told to redraw.
 * If the server's result flag is false, the response goes to turn2Login and the server's message
 * is shown.
 */
package com.valsalor.palmarcity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.UserBindAdapter;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.views.MyLinearLayoutManager;
import com.valsalor.palmarcity.weight.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class UserInfoActivity extends BaseActivity {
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
    @Bind(R.id.rv)
    RecyclerView rv;
    private UserBindAdapter adapter;
    /**
     * The adapter is built over this list. The request callback only ever appends to it, so the
     * list is filled once per screen.
     */
    private List<BindBean> list = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.account_infos));
        // Must run before initNet's request returns, because the callback calls
        // adapter.notifyDataSetChanged.
        initRv();
    }

    private void initRv() {
        adapter = new UserBindAdapter(this, R.layout.item_user_bind, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
    }

    @Override
    public void initNet() {
        doRequestBindList();
    }

    private void doRequestBindList() {
        // The loading indicator is dismissed on every path through the callback: a success, an
        // error result in the body, a non-2xx reply or a network failure.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));

        Call<ResultBean<ArrayList<BindBean>>> call = RestClient.getClient().getBindList(params);
        call.enqueue(new retrofit.Callback<ResultBean<ArrayList<BindBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<BindBean>>> response, Retrofit retrofitClient) {
                // isSuccess on the response checks the HTTP status, while isSuccess on the body
                // checks the server's own result flag. A non-2xx reply skips both branches and
                // only dismisses the loader, without a message.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        list.addAll(response.body().getData());

                        adapter.notifyDataSetChanged();
                    } else {
                       turn2Login(response);
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }

                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // The toast text is the throwable's message followed by the network-error string;
                // a null message appears as the word null.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage()+ CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });

    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }


}
