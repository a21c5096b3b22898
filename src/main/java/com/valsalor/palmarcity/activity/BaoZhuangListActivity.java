/*
 * Shows a service screen with a one-item list, category tiles and a search button. initView puts a
 * single BaoZhuangBean, built from string resources, into list and attaches it to rv through
 * BaoZhuangAdapter. It then scrolls to the top, moves focus to ivBaoZhuang and stores the screen
 * size in the static width and height. onClick branches on the tapped view id. Three tiles and
 * ivBaoZhuang open BaoZActivity through startATY, zonghe only shows a toast, and iv_search opens
 * ProgressQueryActivity. showPop reads width and height, so it depends on initView having run
 * first.
 */
package com.valsalor.palmarcity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BaoZhuangAdapter;
import com.valsalor.palmarcity.adapter.BaseAdapter;
import com.valsalor.palmarcity.bean.BaoZhuangBean;
import com.valsalor.palmarcity.utils.PopUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.views.MyLinearLayoutManager;
import com.valsalor.palmarcity.weight.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class BaoZhuangListActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.water)
    LinearLayout water;
    @Bind(R.id.qi)
    LinearLayout qi;
    @Bind(R.id.re)
    LinearLayout re;
    @Bind(R.id.zonghe)
    LinearLayout zonghe;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_baozhuang)
    ImageView ivBaoZhuang;

    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.scroll)
    ScrollView scroll;
    private BaoZhuangAdapter adapter;
    private List<BaoZhuangBean> list = new ArrayList<>();
    /**
     * Screen size in pixels, written in initView and read by showPop to size the popup. These
     * fields are static, so all instances share the values measured last.
     */
    public static int width;
    public static int height;


    public void setContent() {
        setContentView(R.layout.activity_baozhuanglist);
    }

    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.operating_procedure));
        tvRight.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.server_bz));

        initData();
        initRv();
        // Scrolling to the top and giving focus to the top image keeps focus from landing on a
        // view lower in the scroll view, which would move the page down.
        scroll.scrollTo(0, 0);
        ivBaoZhuang.setFocusable(true);
        ivBaoZhuang.setFocusableInTouchMode(true);
        ivBaoZhuang.requestFocus();
        // getWidth and getHeight on the default display return its size in pixels.
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = manager.getDefaultDisplay().getWidth();
        height = manager.getDefaultDisplay().getHeight();

    }

    private void initData() {
        BaoZhuangBean bean = new BaoZhuangBean();
        bean.setTitle(getResources().getString(R.string.bz_servers));
        bean.setTitle_2(getResources().getString(R.string.bz_title));
        bean.setContent(getResources().getString(R.string.bz_detail));
        // list holds exactly one entry, so position 0 is the only row the list below can report as
        // clicked.
        list.add(bean);


    }


    private void initRv() {
        adapter = new BaoZhuangAdapter(this, R.layout.item_baozhuang, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with the surrounding ScrollView instead
        // of scrolling on its own. setHasFixedSize tells RecyclerView that changes to the content
        // do not change its size.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only position 0 is handled: it opens NewsDetailActivity with type "install". Any
                // other position does nothing, which matches the one-entry list.
                switch (position) {
                    case 0:
                        Intent notifsIntent = new Intent(BaoZhuangListActivity.this, NewsDetailActivity.class);
                        notifsIntent.putExtra("type", "install");
                        startActivity(notifsIntent);
                        break;
                }


            }
        });

    }


    public void initNet() {

    }

    @OnClick({R.id.iv_left, R.id.water, R.id.zonghe, R.id.re, R.id.qi, R.id.tv_right, R.id.iv_baozhuang, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.re:
                // Each tile passes its own fixed label to startATY, and BaoZActivity receives that
                // label under the key "Data".
                startATY("热");
                break;
            case R.id.qi:
                startATY("气");
                break;
            case R.id.water:
                startATY("水");
                break;
            // zonghe does not open another screen; it only shows a short loading toast.
            case R.id.zonghe:
                ToastUtils.showShortToast(this, CityApplication.getInstance().getApplicationContext().getResources().getString(R.string.loading));
                break;
            case R.id.iv_baozhuang:
                startATY("综合");
                break;
            case R.id.iv_search:
                Intent it = new Intent(this, ProgressQueryActivity.class);
                startActivity(it);
                break;
        }
    }

    /**
     * Puts the label into a Bundle under "Data" and starts BaoZActivity. The same path serves the
     * three tiles and ivBaoZhuang.
     */
    public void startATY(String name) {
        Intent itBaoZhuang = new Intent(this, BaoZActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("Data", name);
        itBaoZhuang.putExtras(mBundle);
        startActivity(itBaoZhuang);
    }

    /**
     * Shows a confirmation dialog. Only a confirm dismisses it and opens UserTreeActivity; any
     * other choice does nothing in this listener.
     */
    public void showDialog() {
        new CommomDialog(this, R.style.dialog,
                CityApplication.getInstance().getApplicationContext().getResources().getString(R.string.apply),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            Intent i = new Intent(BaoZhuangListActivity.this, UserTreeActivity.class);
                            startActivity(i);
                        }
                    }
                }).setTitle(CityApplication.getInstance().getApplicationContext().getResources().getString(R.string.friendship_tips)).show();
    }

    public void showPop() {
        // The popup size is the screen size divided by 1.1 and cut to int. For example, 1080 by
        // 1920 px gives 981 by 1745. It is anchored to water with Gravity.CENTER and zero offsets,
        // and its button dismisses it.
        new PopUtils(this, R.layout.pop_baozhuang, (int) (width / 1.1), (int) (height / 1.1), water, Gravity.CENTER, 0, 0, new PopUtils.ClickListener() {
            @Override
            public void setUplistener(PopUtils.PopBuilder builder) {
                builder.getView(R.id.btn_pop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
            }
        });
    }


}
