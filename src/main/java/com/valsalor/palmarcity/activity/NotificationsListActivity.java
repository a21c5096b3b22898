/*
 * Lists notices in a pull-to-refresh RecyclerView. initView starts the spinner and calls getDatas,
 * which empties the shared list and fetches notices. A successful response fills the list and
 * messages the handler, which builds a fresh adapter over that list and stops the spinner; a
 * failure stops the spinner and shows a toast instead. Pulling down repeats the fetch and, after a
 * fixed delay, pushes the list into any existing adapter. Tapping a row opens NewsDetailActivity
 * for that notice.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valsalor.palmarcity.adapter.PullToRefreshAdapter;
import com.valsalor.palmarcity.bean.NewsBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class NotificationsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Handed unchanged to every new adapter; no shown code changes it after initialization.
     */
    String types="";
    private PullToRefreshAdapter pullToRefreshAdapter;
    /**
     * The same instance is filled by getDatas and given to each adapter and to setNewData, so
     * clearing it changes what a notified adapter shows.
     */
    private ArrayList<NewsBean> list = new ArrayList<>();
    /**
     * The message carries nothing; its arrival only means the list has been filled. Each one
     * rebuilds the adapter and stops the spinner.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            initAdapter(types);
            swipeLayout.setRefreshing(false);
        }
    };

    @Override
    public void setContent() {
        setContentView(R.layout.activity_notificationslist);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.my_notice));
        swipeLayout.setOnRefreshListener(NotificationsListActivity.this);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Posted rather than called directly so the spinner starts after the layout is attached;
        // the failure paths post their stop the same way, so it queues behind this.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });

        getDatas();

    }

    @Override
    public void initNet() {

    }

    private void initAdapter(String types) {
        // Turns the spinner on while the adapter is set up; the handler turns it off right after
        // this returns.
        swipeLayout.setRefreshing(true);
        pullToRefreshAdapter = new PullToRefreshAdapter(R.layout.newsandnotifs_item, list,this,types);
        pullToRefreshAdapter.openLoadAnimation(4);
        pullToRefreshAdapter.setDuration(700);
        // Each call sets a new adapter in place of the previous one, with its own click listener.
        rvList.setAdapter(pullToRefreshAdapter);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is looked up by position, and its id is sent with type
                // "notice", so the screen opened here is NewsDetailActivity, not
                // NotificationsDetailActivity.
                NewsBean newsBean = (NewsBean)adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id",newsBean.getId());
                bundle.putString("type","notice");
                Intent intent = new Intent(NotificationsListActivity.this, NewsDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Clears first, so a repeated call never duplicates items; a list already shown shows the
     * clear at once. The request always asks for type "notice" with an empty time.
     */
    private void getDatas() {
        if(list.size() > 0)
            list.clear();
        if (pullToRefreshAdapter != null)
            pullToRefreshAdapter.notifyDataSetChanged();
        Map<String,Object> params = new HashMap<>();
        params.put("time","");
        params.put("type","notice");
        Call<ResultBean<ArrayList<NewsBean>>> call = RestClient.getClient().getNotifs(params);
        call.enqueue(new Callback<ResultBean<ArrayList<NewsBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<NewsBean>>> response, Retrofit retrofit) {

                if(response.isSuccess()){
                    // Null data adds nothing but still messages the handler, so an adapter over
                    // the empty list is built and the spinner stops.
                    if(response.body().getData() != null)
                        list.addAll(response.body().getData());
                    Message msg = new Message();
                    handler.sendMessage(msg);
                } else {
                    // Posted like the start of the spinner, so it runs after that.
                    swipeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeLayout.setRefreshing(false);
                        }
                    });
                    // For example, a 500 reply shows "HTTP 500" followed directly by the network
                    // error text.
                    ToastUtils.showToast(CityApplication.getContext(),"HTTP "+response.code()+ CityApplication.getContext().getResources().getString(R.string.network_err));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The spinner is stopped here too. The toast shows the exception message followed
                // by the network error string.
                swipeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(false);
                    }
                });
                ToastUtils.showToast(CityApplication.getContext(),t.getMessage()+ CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    @Override
    public void onRefresh() {

        // A pull fetches again. After one second it reshows list as it then stands and hides the
        // spinner.
        getDatas();
        // Built on the main thread, so the runnable runs there one second later whether or not the
        // fetch has answered; a later answer still reaches the handler, which rebuilds the adapter
        // then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The adapter only exists once the first load has succeeded
                if (pullToRefreshAdapter != null) {
                    pullToRefreshAdapter.setNewData(list);
                }
                swipeLayout.setRefreshing(false);
            }
        }, 1000);

    }

    /**
     * Bound to the back button by the binder; closing the screen is all it does.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
