/*
 * Shows a list in pages of ten rows with pull-to-refresh and load-more. initView builds the
 * adapter with the first page; after that, the SwipeRefreshLayout calls onRefresh and the adapter
 * calls onLoadMoreRequested. Both paths go through getDatas, which also stops the refresh spinner.
 * When isLoadMore is set, getDatas also records the item count and ends the adapter's loading
 * state, so each caller sets isLoadMore and pageNum first.
 */
package com.valsalor.palmarcity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.PullToRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

public class RemindFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private String mTitle;
    private PullToRefreshAdapter pullToRefreshAdapter;
    /**
     * Must be false on the first getDatas call, while pullToRefreshAdapter is still null.
     */
    private boolean isLoadMore = false;
    /**
     * Item count the adapter held before the latest appended page; compared with TOTAL_COUNTER to
     * stop loading more.
     */
    private int mCurrentCounter = 0;
    private int TOTAL_COUNTER = 20;
    private int pageNum = 1;
    public static RemindFragment getInstance(String title) {
        RemindFragment fragment = new RemindFragment();
        fragment.mTitle = title;

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_notificationslist, null);
        ButterKnife.bind(this, v);
        return v;
    }
    public String types= "";
    @Override
    public void initView() {
        tvTitle.setText(CityApplication.getContext().getResources().getString(R.string.app_name));
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.colorAccent);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter(types);
    }

    @Override
    public void initNet() {

    }

    private void initAdapter(String types) {
        swipeLayout.setRefreshing(true);
        pullToRefreshAdapter = new PullToRefreshAdapter(R.layout.newsandnotifs_item, getDatas(pageNum), getActivity(),types);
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

    /**
     * Builds ten identical rows. The count is read on the last pass, before the caller appends
     * this page, so it trails the list by one page.
     */
    private List getDatas(int pageNum) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            list.add("【通告】 关于2017年12月21日停水通知");
            if (i == 9 && isLoadMore) {
                mCurrentCounter = pullToRefreshAdapter.getData().size();
            }
        }
        swipeLayout.setRefreshing(false);
        if (isLoadMore) {
            pullToRefreshAdapter.loadMoreComplete();
        }
        return list;
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        mCurrentCounter = 0;
        // Load-more stays off while the delayed reload is pending, so the two paths never change
        // the list at the same time.
        pullToRefreshAdapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen may have been left within the second.
                if (swipeLayout == null) {
                    return;
                }
                // Cleared first so getDatas neither reads the adapter size nor calls
                // loadMoreComplete for a plain reload.
                isLoadMore = false;
                pullToRefreshAdapter.setNewData(getDatas(pageNum));
                pullToRefreshAdapter.setEnableLoadMore(true);
            }
        }, 1000);

    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        swipeLayout.setEnabled(false);
        // Fewer than ten rows means the first page was already short, so loading ends at once.
        if (pullToRefreshAdapter.getData().size() < 10) {
            pullToRefreshAdapter.loadMoreEnd(true);
            swipeLayout.setEnabled(true);
        } else {
            // Example: after a refresh the list has 10 rows and the counter is 0, so page 2 is
            // added (counter 10, 20 rows), then page 3 (counter 20, 30 rows); the next request
            // sees 20 >= 20 and ends loading at 30 rows.
            if (mCurrentCounter >= TOTAL_COUNTER) {
                pullToRefreshAdapter.loadMoreEnd();
                swipeLayout.setEnabled(true);
            } else {
                pageNum++;
                pullToRefreshAdapter.getData().addAll(getDatas(pageNum));
                pullToRefreshAdapter.notifyDataSetChanged();
            }
            swipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
