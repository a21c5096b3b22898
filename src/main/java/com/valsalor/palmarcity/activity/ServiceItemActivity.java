/*
 * Shows four service entries in a grid built by MyGridLayoutManager and turns a tap on each entry
 * into a different screen. initView fills the list first and then builds the adapter over it, so
 * the tap positions 0 to 3 in the click listener follow the list order. Three entries open news
 * screens at once with a type extra. The first entry calls the bind-list service and opens the
 * list screen only when the server reports success.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BaseAdapter;
import com.valsalor.palmarcity.adapter.MineAdapter;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.MineBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.views.MyGridLayoutManager;
import com.valsalor.palmarcity.weight.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ServiceItemActivity extends BaseActivity {


    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the entries in display order and is never cleared, so each further initData call would
     * append four more copies.
     */
    private List<MineBean> list = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_service_item);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.server_item));
        // initData must run before initRv so that the adapter is created over a list that is
        // already filled.
        initData();
        initRv();

    }

    private void initData() {
        // Adding an entry or changing this order shifts the positions that the click switch in
        // initRv relies on.
        MineBean mineBean = new MineBean(getResources().getString(R.string.server_bz), R.drawable.baozhuang_new);
        MineBean mineBean2 = new MineBean(getResources().getString(R.string.server_rx), R.drawable.rexian);
        MineBean mineBean3 = new MineBean(getResources().getString(R.string.server_xzs), R.drawable.shiyong);
        MineBean mineBean4 = new MineBean(getResources().getString(R.string.server_sf), R.drawable.shoufei);
        list.add(mineBean);
        list.add(mineBean2);
        list.add(mineBean3);
        list.add(mineBean4);
    }

    private void initRv() {
        MineAdapter adapter = new MineAdapter(this, R.layout.item_service_item, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyGridLayoutManager(this, 2));
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions are list indexes from initData. Position 0 (server_bz) goes through
                // getDatas. Positions 1 and 3 open NewsDetailActivity with type hotline and
                // charge, and position 2 opens NewsListActivity with type lore. Any other position
                // does nothing.
                switch (position){
                    case 0:
                        getDatas();
                        break;
                    case 1:
                        // The Bundle route here and the direct putExtra calls below both end up as
                        // a string extra named type on the Intent.
                        Bundle bundle = new Bundle();
                        bundle.putString("type","hotline");
                        Intent mIntent = new Intent(ServiceItemActivity.this, NewsDetailActivity.class);
                        mIntent.putExtras(bundle);
                        startActivity(mIntent);
                        break;
                    case 2:
                        Intent intent = new Intent(ServiceItemActivity.this, NewsListActivity.class);
                        intent.putExtra("type","lore");
                        startActivity(intent);
                        break;
                    case 3:
                        Intent intent1 = new Intent(ServiceItemActivity.this, NewsDetailActivity.class);
                        intent1.putExtra("type","charge");
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @Override
    public void initNet() {

    }


    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    /**
     * Shows the loading view and queues a bind-list call with the stored token. Only the HTTP
     * status and the body's own success flag decide what happens next, and BaoZhuangListActivity
     * is started without extras.
     */
    public void getDatas() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<BindBean>>> call = RestClient.getClient().getBindList(params);
        call.enqueue(new Callback<ResultBean<ArrayList<BindBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<BindBean>>> response, Retrofit retrofit) {
                // A non-successful HTTP response takes no branch: there is no toast and no
                // navigation, and only the loading view is dismissed below.
                if (response.isSuccess()){
                    if (response.body().isSuccess()){
                        Intent it = new Intent(ServiceItemActivity.this,BaoZhuangListActivity.class);
                        startActivity(it);
                    }else{
                        // When the server reports failure, the response goes to turn2Login, the
                        // server message is toasted and this screen closes.
                        turn2Login(response);
                        ToastUtils.showToast(CityApplication.getContext(),response.body().getMessage());
                        finish();
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // If the throwable has no message, string concatenation puts the text null in
                // front of the network error string.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }
}
