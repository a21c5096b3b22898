/*
 * Shows records fetched for a bound user and, when that user has an address code, a second batch
 * fetched by that code, both appended into one list drawn by a ClockListAdapter. initView reads
 * the BindBean and style from the intent and builds the adapter. Each onResume then empties the
 * list and calls getDatas. getDatas queries by userId and, on a successful body, either chains
 * doRequestHeat or redraws at once.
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

public class QueryAllActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Handed to the adapter in initAdapter; both requests append to it in place and then notify
     * the adapter, so the field is never reassigned.
     */
    private List<ChongzhiStyleBean> list = new ArrayList<>();
    private BindBean bindBean;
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
        // getExtras must be non-null and hold a BindBean under "binduser"; getDatas and
        // doRequestHeat later read userId and addressCode from it.
        bindBean = (BindBean) getIntent().getExtras().getSerializable("binduser");
        style = getIntent().getStringExtra("style");
        initAdapter();
    }

    private void initAdapter() {
        // Built once here; onResume calls notifyDataSetChanged on it, so it must exist before the
        // first resume.
        clockListAdapter = new ClockListAdapter(R.layout.clock_item, list,this,style);
        clockListAdapter.openLoadAnimation(4);
        clockListAdapter.setDuration(700);
        rvList.setAdapter(clockListAdapter);
    }


    @Override
    public void initNet() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume because getDatas appends. Without this, coming back to the
        // screen would show each item twice. The list shows the clear at once, so a failed reload
        // leaves no stale rows.
        if(list.size()>0){
            list.clear();
        }
        clockListAdapter.notifyDataSetChanged();
        getDatas();
    }
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    public void getDatas() {
        // Both callbacks below dismiss the indicator, so every outcome of this request removes it.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", bindBean.getUserId());
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<ChongzhiStyleBean>>> call = RestClient.getClient().queryALL(params);
        call.enqueue(new Callback<ResultBean<ArrayList<ChongzhiStyleBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<ChongzhiStyleBean>>> response, Retrofit retrofit) {
                // response.isSuccess is the HTTP status check and body().isSuccess is the server's
                // own flag; an HTTP error skips the toast and only dismisses loading.
                if(response.isSuccess()){
                    if(response.body().isSuccess()){
                        list.addAll(response.body().getData());
                        // With no address code there is no second query, so the list is redrawn
                        // now; with one, the redraw waits for doRequestHeat so both batches appear
                        // together.
                        if(!TextUtils.isEmpty(bindBean.getAddressCode())){
                            doRequestHeat();
                        }else{
                            clockListAdapter.notifyDataSetChanged();
                        }

                    }else{
                        ToastUtils.showToast(CityApplication.getContext(),response.body().getMessage());
                    }
                }
                // Runs right after doRequestHeat is enqueued, so the indicator goes away while the
                // address-code request may still be pending.
                dismissLoading();
            }
            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // The throwable's message is prefixed to the network error text; a null message is
                // rendered by string concatenation as "null".
                ToastUtils.showToast(CityApplication.getContext(),t.getMessage()+ CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    private void doRequestHeat() {
        // Same queryALL endpoint as getDatas, keyed by addressCode instead of userId; its rows are
        // appended after the user's rows already in the list.
        Map<String, Object> params = new HashMap<>();
        params.put("addressCode", bindBean.getAddressCode());
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<ChongzhiStyleBean>>> call = RestClient.getClient().queryALL(params);
        call.enqueue(new Callback<ResultBean<ArrayList<ChongzhiStyleBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<ChongzhiStyleBean>>> response, Retrofit retrofit) {
                // The short circuit keeps body() from being read when the HTTP status failed.
                if(response.isSuccess()&&response.body().isSuccess()){
                    list.addAll(response.body().getData());
                }
                // Redrawn whatever the answer, so the user's items show even when this query fails.
                clockListAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(Throwable t) {
                // Redraws as well as toasting, so the rows from getDatas become visible even
                // though this second request failed.
                dismissLoading();
                clockListAdapter.notifyDataSetChanged();
                ToastUtils.showToast(CityApplication.getContext(),t.getMessage()+ CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

}
