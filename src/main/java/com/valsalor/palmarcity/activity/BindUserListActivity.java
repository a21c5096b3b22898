/*
 * Lists the users bound to the signed-in account and, depending on the type extra it was started
 * with, sends a tapped row to ChongzhiActivity, BaoXiuActivity, MeterListActivity or
 * InvoiceActivity. initView builds the RecyclerView and its adapter over the shared list field.
 * initNet calls getDatas, which fetches the rows with the stored token and appends them to that
 * same list before notifying the adapter. When the server reports a failure, the response goes to
 * turn2Login, its message is shown and the screen closes.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.valsalor.palmarcity.adapter.BindUserAdapter;
import com.valsalor.palmarcity.bean.BindBean;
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

public class BindUserListActivity extends BaseActivity {
   //绑定用户列表页面点击时根据type不同跳转的页面不同

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private BindUserAdapter bindUserAdapter;

    /**
     * The adapter is given this instance and getDatas fills it in place, so the positions used in
     * the click handlers match the rows shown.
     */
    private List<BindBean> list = new ArrayList<>();

    @Override
    public void setContent() {
        setContentView(R.layout.activity_binduserlist);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.query_code));
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        // type must be present: a null extra throws at the first equals below, and any value other
        // than the four handled ones leaves the rows without a click listener.
        final String type = getIntent().getStringExtra("type");
        bindUserAdapter = new BindUserAdapter(R.layout.binduser_item, list, this, type);
        bindUserAdapter.openLoadAnimation(4);
        bindUserAdapter.setDuration(700);
        rvList.setAdapter(bindUserAdapter);
        //根据type不同点击item时跳转的页面不同
        if (type.equals("chongzhi")) {
            bindUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The chosen user's name and address are saved to preferences, and the whole
                    // bean goes into a bundle under "binduser", with "style" set to the pay
                    // string.
                    BindBean bindBean = (BindBean) adapter.getItem(position);
                    PrefUtils.putString("userName", bindBean.getName());
                    PrefUtils.putString("address", bindBean.getAddress());
                    Intent chongzhiIntent = new Intent(BindUserListActivity.this, ChongzhiActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("binduser", bindBean);
                    chongzhiIntent.putExtra("style", CityApplication.getContext().getResources().getString(R.string.pay));
                    chongzhiIntent.putExtras(bundle);
                    startActivity(chongzhiIntent);
                }
            });
        } else if (type.equals("baoxiu")) {
            bindUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent itBaoXiu = new Intent(BindUserListActivity.this, BaoXiuActivity.class);
                    // This branch sends the whole row as a serializable extra under "bean", while
                    // the fenxi and invoice branches below send only selected fields.
                    itBaoXiu.putExtra("bean", list.get(position));
                    startActivity(itBaoXiu);
                }
            });
        } else if (type.equals("fenxi")) {
            bindUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent fenxiIntent = new Intent(BindUserListActivity.this, MeterListActivity.class);
                    fenxiIntent.putExtra("user_id", list.get(position).getUserId());
                    startActivity(fenxiIntent);
                }
            });
        } else if (type.equals("invoice")) {
            bindUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent invoiceIntent = new Intent(BindUserListActivity.this, InvoiceActivity.class);
                    invoiceIntent.putExtra("user_phone", list.get(position).getPhone());
                    // Both extras come from the same row: the phone under user_phone and the user
                    // id under user_code.
                    invoiceIntent.putExtra("user_code", list.get(position).getUserId());
                    startActivity(invoiceIntent);
                }
            });
        }

    }


    @Override
    public void initNet() {
        getDatas();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }


    /**
     * The request is asynchronous: enqueue returns at once and the callbacks run later, so the
     * loading indicator shown here is dismissed only in onResponse or onFailure.
     */
    public void getDatas() {
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<ArrayList<BindBean>>> call = RestClient.getClient().getBindList(params);
        call.enqueue(new Callback<ResultBean<ArrayList<BindBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<BindBean>>> response, Retrofit retrofit) {
                // There are two checks: response.isSuccess tests the HTTP status, and
                // body().isSuccess tests the server's own result flag. An HTTP error skips both
                // branches and only hides the loading indicator.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        // Rows are appended, not replaced, so calling getDatas again adds the
                        // returned rows after the existing ones.
                        list.addAll(response.body().getData());
                        bindUserAdapter.notifyDataSetChanged();
                    } else {
                        // On a failure reported by the server, turn2Login receives the response,
                        // the server's message is shown and the screen closes.
                        turn2Login(response);
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                        finish();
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
}
