/*
 * Shows the results of an order query in a list. initNet shows a loading indicator and starts a
 * background thread that posts the "sn" intent extra as JSON. The raw response goes to handler as
 * a message with what 2. handler runs on the main thread and branches on what. With 2, it parses
 * the rows into list and refreshes the adapter, or shows the server's error text. With 1, it saves
 * a returned sn and runs the query again. The list object is shared with the adapter, so results
 * are copied into it rather than replacing it.
 */
package com.valsalor.palmarcity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BaoZhuangInfoAdapter;
import com.valsalor.palmarcity.bean.CallBZInfoBean;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.utils.HttpUtils;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.views.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoZQueryActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.rv)
    RecyclerView rv;

    private BaoZhuangInfoAdapter adapter;
    /**
     * The adapter is built over this same list object, so each result is copied into it in place.
     */
    private List<CallBZInfoBean> list = new ArrayList<>();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setContent() {
        setContentView(R.layout.fragment_progressbz);
    }

    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getResources().getString(R.string.query_detail));

        initRv();

    }

    private void initRv() {
        adapter = new BaoZhuangInfoAdapter(this, R.layout.item_baozhuang_info, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(this));
    }


    public void initNet() {
        showLoading();
        // query runs off the main thread; the result comes back through the handler
        new Thread(new Runnable() {
            @Override
            public void run() {
                doQuery();
            }
        }).start();

    }

    /**
     * Runs on the worker thread, where HttpUtils.postData blocks. The result reaches the main
     * thread only through handler, because views must not be touched from here.
     */
    private void doQuery() {
        JSONObject params = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // added before the failure.
        try {
            params.put("Sign", "YOUR_SIGN_KEY");
            params.put("SN", getIntent().getStringExtra("sn"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsoncontent = params.toString();
        String strUrlPath = CityUris.CALL_HOST_BZ + "/api/webservice/bzgetorder.ashx";
        String json = HttpUtils.postData(jsoncontent, strUrlPath);
        // what 2 selects afterSuccessQuery in handler. Message.obtain takes a message from the
        // shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.obj = json;
        msg.what = 2;
        handler.sendMessage(msg);
    }


    /**
     * This handler is created with the no-argument constructor while the activity is being built
     * on the main thread. It is therefore tied to the main looper, and handleMessage runs on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                afterSuccessQuerySn(msg);
            } else if (msg.what == 2) {
                afterSuccessQuery(msg);
            }
        }
    };


    private void afterSuccessQuerySn(Message msg) {
        String json = (String) msg.obj;
        Log.i("json", "呼叫进度查询json=" + json);
        com.alibaba.fastjson.JSONObject parseObject = com.alibaba.fastjson.JSONObject.parseObject(json);

        Boolean isSucces = (Boolean) parseObject.get("success");
        // On success the returned sn is stored under call_sn and a new background query starts.
        // The loading indicator stays up until that query's result dismisses it.
        if (isSucces) {
            PrefUtils.putString("call_sn", parseObject.getString("sn"));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    doQuery();
                }
            }).start();
        } else {
            dismissLoading();
            ToastUtils.showToast(CityApplication.getContext(), (String) parseObject.get("error") + CityApplication.getContext().getResources().getString(R.string.query_progress_waiting_no));
        }
    }


    private void afterSuccessQuery(Message msg) {
        String json = (String) msg.obj;
        Log.i("json", "BaoZQueryActivity呼叫进度查询json=" + json);
        com.alibaba.fastjson.JSONObject parseObject = com.alibaba.fastjson.JSONObject.parseObject(json);

        Boolean isSucces = (Boolean) parseObject.get("success");
        if (isSucces) {
            JSONArray parseArray = (JSONArray) parseObject.get("data");
            // A missing or empty data array shows a no-data toast and leaves the rows already
            // shown unchanged.
            if (parseArray == null || parseArray.size() == 0) {
                ToastUtils.showToast(this, CityApplication.getContext().getResources().getString(R.string.no_data));
            } else {
                // The array is turned back into text and then mapped by fastjson into
                // CallBZInfoBean objects, matching fields by name.
                List<CallBZInfoBean> listJson = JSON.parseArray(parseArray.toString(), CallBZInfoBean.class);
                // clear followed by addAll keeps the adapter's reference to the list valid.
                // notifyDataSetChanged redraws every row, because the individual changes are not
                // tracked.
                list.clear();
                list.addAll(listJson);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(CityApplication.getContext(), (String) parseObject.get("error") + CityApplication.getContext().getResources().getString(R.string.query_progress_waiting_no));
        }
        // This runs on the success, empty-data and server-error paths alike, so the loading
        // indicator shown in initNet closes once the what-2 message is handled.
        dismissLoading();
    }


    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
