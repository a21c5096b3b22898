/*
 * Shows a list of ChongzhiStyleBean entries built from two calls to the same RestClient query
 * endpoint. The first is keyed by the bound user's id. When that user has an address code, a
 * second call keyed by the code follows, and its results are appended after the first. The user
 * and a style string come from the launching intent, and the style is handed to the adapter. Every
 * onResume empties the list and starts the chain again, and both callbacks add to the one list the
 * adapter was given.
 */
package com.valsalor.palmarcity.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.ClockListAdapter;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.ChongzhiStyleBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ChongzhiActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Read from the "binduser" extra in initView; getDatas and doRequestHeat read its user id and
     * address code, so it must be set before onResume starts a load.
     */
    private BindBean bindBean;

    private List<ChongzhiStyleBean> list = new ArrayList<>();
    private ClockListAdapter clockListAdapter;
    private String style;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_chongzhi);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.list_bj));

        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // getExtras returns null for an intent with no extras, so the launching intent must carry
        // a "binduser" Serializable or this line throws.
        bindBean = (BindBean) getIntent().getExtras().getSerializable("binduser");
        style = getIntent().getStringExtra("style");
        initAdapter();
    }

    @Override
    public void initNet() {

    }

    private void initAdapter() {
        // The adapter receives this list object itself; later code changes it in place and calls
        // notifyDataSetChanged rather than handing over a new list.
        clockListAdapter = new ClockListAdapter(R.layout.clock_item, list, this,style);
        clockListAdapter.openLoadAnimation(4);
        clockListAdapter.setDuration(700);
        rvList.setAdapter(clockListAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground. Clearing first means the reload below starts
        // from an empty list rather than appending to old entries; the list shows it at once, so
        // a failed reload leaves no stale rows.
        if (list.size() > 0)
            list.clear();
        clockListAdapter.notifyDataSetChanged();
        getDatas();
    }


    public void getDatas() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", bindBean.getUserId());
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<ChongzhiStyleBean>>> call = RestClient.getClient().query(params);
        call.enqueue(new Callback<ResultBean<ArrayList<ChongzhiStyleBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<ChongzhiStyleBean>>> response, Retrofit retrofit) {
                // A non-successful HTTP response falls through with nothing added and no toast;
                // only the loading indicator is dismissed.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {

                        list.addAll(response.body().getData());
                       // With an address code the redraw waits for doRequestHeat, so the user's
                       // entries and the address entries appear together; without one the list is
                       // redrawn now.
                       if(!TextUtils.isEmpty(bindBean.getAddressCode())){
                           doRequestHeat();
                       }else {
                           clockListAdapter.notifyDataSetChanged();
                       }

                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                // Runs once the first query is answered, even while the address-code query is
                // still pending.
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
     * Sends the same query with addressCode in place of userId; its entries land after those from
     * getDatas because this request only starts once the first response has been added to the
     * list.
     */
    private void doRequestHeat() {
        Map<String, Object> params = new HashMap<>();
        params.put("addressCode", bindBean.getAddressCode());
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<ChongzhiStyleBean>>> call = RestClient.getClient().query(params);
        call.enqueue(new Callback<ResultBean<ArrayList<ChongzhiStyleBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<ChongzhiStyleBean>>> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        list.addAll(response.body().getData());
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                // With an address code set, the list is redrawn only here, so the user's entries
                // show even when this query fails.
                clockListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                clockListAdapter.notifyDataSetChanged();
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }


    /**
     * Bound to the back button through the view binder; closing the activity is its only action.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
