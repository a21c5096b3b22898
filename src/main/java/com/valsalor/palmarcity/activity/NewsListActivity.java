/*
 * Shows a paged news or notice list whose content depends on the type passed by the launching
 * intent. initView picks the title from the type, sets up pull-to-refresh and idle-scroll paging,
 * and creates the adapter over the shared list; initNet then loads page 1. A refresh resets the
 * page to 1 and clears the list, reaching the bottom advances pageNo, and each response appends
 * its items to the list, so the list and pageNo are the state every request path shares. Tapping
 * an item opens its detail with the item's id and the same type.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import retrofit.Response;
import retrofit.Retrofit;

public class NewsListActivity extends  BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    Handler handler = new Handler();
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * This list backs the adapter directly, and pages are appended to it in the order they arrive.
     */
    private ArrayList<NewsBean> list= new ArrayList();
    private PullToRefreshAdapter pullToRefreshAdapter;
    /**
     * This is the page to request next from the server, starting at 1; onRefresh resets it and
     * loadMore raises it by one.
     */
    private int pageNo=1;
    private String type;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_newslist);
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        // The same type string drives the title, the adapter, every request and the detail screen.
        // Five values have their own titles (for example, notice shows the notice title), and
        // anything else gets the default title.
        type=getIntent().getStringExtra("type");
        if (type.equals("appnews")){
            tvTitle.setText(getResources().getString(R.string.new_data));
        }else if(type.equals("notice")){
            tvTitle.setText(getResources().getString(R.string.my_notice));
        }else if(type.equals("install")){
            tvTitle.setText(getResources().getString(R.string.server_bz));
        }else if(type.equals("hotline")){
            tvTitle.setText(getResources().getString(R.string.server_rx));
        }else if(type.equals("lore")){
            tvTitle.setText(getResources().getString(R.string.server_xs));
        }else {
            tvTitle.setText(getResources().getString(R.string.server_f));
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        initRefresh();
        initAdapter(type);
    }

    private void initRefresh() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        swipeLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        // Paging is checked each time scrolling comes to rest, not while the list is moving, and
        // loadMore decides whether a new page is needed.
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMore();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // The page counter and the list are reset before the request, so page 1 replaces the old
        // items instead of being appended to them; the list shows the clear at once, so a failed
        // request leaves no stale rows.
        pageNo = 1;
        list.clear();
        pullToRefreshAdapter.notifyDataSetChanged();
        doRequestNews();
    }

    private void loadMore(){
        boolean isBottom = rvList.canScrollVertically(1); //false once the list can no longer scroll down
        // The next page is requested only at the bottom and only when every page asked for so far
        // came back full, which ties this check to pageSize 20. For example, 20 items shown raises
        // pageNo from 1 to 2, while a first page of 15, a page still loading or a short or empty
        // last page never triggers paging.
        if(pullToRefreshAdapter!=null&&!isBottom&&pullToRefreshAdapter.getItemCount()>=pageNo*20){
            pageNo+=1;
            doRequestNews();
        }
    }

    private void initAdapter(final String types) {
        // The adapter receives the type along with the shared list it renders.
        pullToRefreshAdapter = new PullToRefreshAdapter(R.layout.newsandnotifs_item, list,this,types);
        rvList.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter, which renders the shared list, and its id
                // plus this screen's type go to the detail activity in a bundle.
                NewsBean newsBean= (NewsBean) adapter.getItem(position);
                Bundle bundle= new Bundle();
                bundle.putString("id",newsBean.getId());
                bundle.putString("type",type);
                Intent intent = new Intent(NewsListActivity.this,NewsDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void doRequestNews() {
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("pageNo",pageNo);
        // This value must stay in step with the "pageNo*20" threshold in loadMore.
        params.put("pageSize",20);
        params.put("type",type);
        Call<ResultBean<ArrayList<NewsBean>>> call =
                RestClient.getClient().getNews(params);
        call.enqueue(new retrofit.Callback<ResultBean<ArrayList<NewsBean>>>() {
            @Override
            public void onResponse(Response<ResultBean<ArrayList<NewsBean>>> response, Retrofit retrofit) {
                // An HTTP success with a non-empty data list appends it, an empty list shows the
                // no-more-data toast, and null data or a non-success response changes nothing. The
                // list is not cleared here, which is why onRefresh clears it first.
                if (response.isSuccess()) {
                    if(response.body().getData()!=null){
                        if( response.body().getData().size()>0){
                            list.addAll(response.body().getData());
                            pullToRefreshAdapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showToast(CityApplication.getContext(),CityApplication.getContext().getResources().getString(R.string.no_more_data));
                        }
                    }
                }
                // Both the refresh spinner and the loading dialog are stopped on every outcome, so
                // a refresh or page load that fails still releases the UI.
                swipeLayout.setRefreshing(false);
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                swipeLayout.setRefreshing(false);
                dismissLoading();
                ToastUtils.showToast(CityApplication.getContext(),t.getMessage()+ CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    @Override
    public void initNet() {
        // The first load uses the initial pageNo of 1.
        doRequestNews();
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
