/*
 * Lists payment records fetched once from the server. initView sets up the swipe container and the
 * quick adapter over the list field, then disables both pull-to-refresh and load-more. initNet
 * sends a single queryPay request and appends the returned records to that list. The intent's type
 * extra decides the lookup key: the water-gas literal sends the userId extra, and any other value
 * sends the addressCode extra.
 */
package com.valsalor.palmarcity.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.PullToRefreshForRecordAdapter;
import com.valsalor.palmarcity.bean.QueryPayBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class WaterGasRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private PullToRefreshForRecordAdapter pullToRefreshAdapter;
    private boolean isLoadMore = false;
    private int mCurrentCounter = 0;
    private int TOTAL_COUNTER = 16;
    private int pageNum = 1;
    /**
     * Shared with the adapter built in initAdapter; the request callback appends to it and never
     * clears it.
     */
    private List<QueryPayBean> list = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_watergasrecord);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.payment_record));

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);

        rvList.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();

        // Both gestures are switched off here, after initAdapter has started the refresh spinner.
        // Both request callbacks stop that spinner.
        swipeLayout.setEnabled(false);
        pullToRefreshAdapter.setEnableLoadMore(false);
    }

    private void initAdapter() {
        // The spinner is shown before any data arrives and stays on until onResponse or onFailure
        // calls setRefreshing(false).
        swipeLayout.setRefreshing(true);

            pullToRefreshAdapter = new PullToRefreshForRecordAdapter(R.layout.record_item, list, this);

        // Load-more is attached to rvList here but disabled again in initView, so scrolling to the
        // end does not reach onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this, rvList);
        pullToRefreshAdapter.openLoadAnimation(4);
        pullToRefreshAdapter.setDuration(700);
        rvList.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initNet() {
        doRequestPayInfo();
    }

    private void doRequestPayInfo() {

        showLoading();

        Map<String,Object> params = new HashMap<>();
        // Putting the literal first keeps the comparison from throwing when the type extra is
        // missing. A null type then takes the addressCode branch.
        if("水气".equals(getIntent().getStringExtra("type"))){
            params.put("userId",getIntent().getStringExtra("userId"));
        }else {
            params.put("addressCode",getIntent().getStringExtra("addressCode"));
        }
        params.put("token", PrefUtils.getString("token"));

        Call<ResultBean<ArrayList<QueryPayBean>>> call = RestClient.getClient().queryPay(params);
        call.enqueue(new retrofit.Callback<ResultBean<ArrayList<QueryPayBean>>>() {


            @Override
            public void onResponse(Response<ResultBean<ArrayList<QueryPayBean>>> response, Retrofit retrofitClient) {
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        // Records are appended to any existing rows. The no-data toast checks the
                        // list size after the append, so it shows only when the list is still
                        // empty.
                        list.addAll(response.body().getData());
                        pullToRefreshAdapter.notifyDataSetChanged();
                        if(list.size()==0)
                            ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.no_data));
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                // The spinner and the loading dialog are both cleared after any HTTP reply,
                // including non-2xx replies, which show no message.
                swipeLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                swipeLayout.setRefreshing(false);
                dismissLoading();
                // A null throwable message is concatenated as the text null in front of the
                // network-error string.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }


}
