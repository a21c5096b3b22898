/*
 * Shows the meters that belong to one user as a list and opens an analysis screen for the tapped
 * meter. initView reads the user id from the launching intent and builds the adapter over the
 * shared list. initNet then sends the stored token and that user id to the meter-list endpoint and
 * appends the returned meters to the same list. initView has to run before initNet, because the
 * request callback refreshes the adapter that initView creates.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BaseAdapter;
import com.valsalor.palmarcity.adapter.MeterAdapter;
import com.valsalor.palmarcity.bean.MeterBean;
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

public class MeterListActivity extends BaseActivity {

    private MeterAdapter adapter;
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * This list is owned by the activity and handed to the adapter, which reads it directly, so
     * rows appear only after items are added here and notifyDataSetChanged is called.
     */
    private List<MeterBean> list= new ArrayList<MeterBean>();
    private String userId;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_meter);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.list_bj));
        userId=getIntent().getStringExtra("user_id");
        initRv();
    }

    private void initRv() {
        adapter=new MeterAdapter(this,R.layout.item_meter,list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(MeterListActivity.this,FenXiActivity.class);
                // The position indexes the same list the adapter draws from, so row 0 opens the
                // analysis for the first meter returned. The user id is forwarded unchanged from
                // this screen's own intent.
                it.putExtra("meterCode",list.get(position).getMeterCode());
                it.putExtra("user_id",getIntent().getStringExtra("user_id"));
                startActivity(it);
            }
        });
    }

    @Override
    public void initNet() {
        doRequestMeterList();
    }

    private void doRequestMeterList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        params.put("userId",userId);
        Call<ResultBean<ArrayList<MeterBean>>> call =
                RestClient.getClient().getMeterList(params);
        call.enqueue(new retrofit.Callback<ResultBean<ArrayList<MeterBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<MeterBean>>> response, Retrofit retrofit) {
                // There are three outcomes. An HTTP success with a successful body appends the
                // meters, a body-level failure shows the server's message, and a non-success HTTP
                // response shows nothing. In each case the loading indicator is dismissed.
                if(response.isSuccess()){
                    if(response.body().isSuccess()){
                        list.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showToast(CityApplication.getContext(),response.body().getMessage());
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // The toast joins the exception message with the network error text, with no
                // separator between them.
                ToastUtils.showToast(CityApplication.getContext(),t.getMessage()+ CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }
}
