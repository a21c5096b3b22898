/*
 * Shows a date-range query of call records for the customer held in the BindBean argument.
 * initView reads that bean, sets up an empty list and fills the two date fields. initNet and the
 * search button both go through doRequestSelect, which validates the dates and then runs the
 * request on a new thread. That thread hands the raw reply to the main-thread handler as a message
 * with what set to 1, and the handler parses it and replaces the list contents in place.
 */
package com.valsalor.palmarcity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.adapter.BaoXiuAdapter;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.CallSelectBean;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.utils.DateUtils;
import com.valsalor.palmarcity.utils.HttpUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.views.MyLinearLayoutManager;
import com.valsalor.palmarcity.weight.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 呼叫进度查询Fragment
 */
public class ProgressFragment extends BaseFragment {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    @Bind(R.id.btn_search)
    Button btnSearch;

    /**
     * Read from the "bean" argument in initView; its user id is sent as customerNo.
     */
    private BindBean bean;
    /**
     * Rows on screen. The adapter holds this same list, so it is changed in place and then
     * notified.
     */
    private List<CallSelectBean> list = new ArrayList<>();
    private BaoXiuAdapter adapter;
    private String currentDay;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // Requires the fragment to have been given a Serializable BindBean under "bean".
        bean = (BindBean) getArguments().getSerializable("bean");
        initRv();
        // The end date defaults to today. currentDay is kept for checked(), which tests the
        // chosen dates against it.
        currentDay  = DateUtils.getDayFromMills(System.currentTimeMillis());
        tvStart.setText(DateUtils.getYearMonthDayHead(1));
        tvEnd.setText(currentDay);
    }

    private void initRv() {
        adapter = new BaoXiuAdapter(getActivity(), R.layout.item_baoxiu, list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initNet() {
        // The query runs once automatically with the default dates, under the same validation as a
        // tap on search.
        doRequestSelect();
    }

    private void showDatePickDialog(DateType type, final String dateType) {
        DatePickDialog dialog = new DatePickDialog(getActivity());
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle(getActivity().getResources().getString(R.string.time_select));
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The chosen date is written in the same yyyy-MM-dd form that the request sends as
                // caseTimeStart or caseTimeEnd.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = sdf.format(date);
                // Any dateType other than "start" updates the end field.
                if (dateType.equals("start")) {
                    tvStart.setText(dateStr);
                } else {
                    tvEnd.setText(dateStr);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_end, R.id.tv_start, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.tv_start:
                // Both date fields use a year-month-day picker, and search runs the same validated
                // path as initNet.
                showDatePickDialog(DateType.TYPE_YMD, "start");
                break;
            case  R.id.tv_end:
                showDatePickDialog(DateType.TYPE_YMD, "end");
                break;
            case  R.id.btn_search:
                doRequestSelect();
                break;
            default:
                break;
        }
    }

    private void doRequestSelect() {
        // A failed check has already shown its toast, and no request is made.
        if(checked()) {
            // The HTTP call returns its result synchronously, so it runs off the main thread and
            // reports back through handler.
            new Thread(new Runnable() {

                public void run() {
                    requestWorkOrderList();
                }
            }).start();
        }

    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1, sent by requestWorkOrderList, is handled; the raw reply string is in
            // obj.
            if (msg.what == 1) {
                String json = (String) msg.obj;
                Log.i("json", "呼叫进度查询json=" + json);
                com.alibaba.fastjson.JSONObject parseObject = JSONObject.parseObject(json);
                // No reply, or one without a "success" of true, counts as failed.
                Boolean isSucces = parseObject == null ? null : parseObject.getBoolean("success");
                if(Boolean.TRUE.equals(isSucces)) {
                    com.alibaba.fastjson.JSONArray parseArray = (com.alibaba.fastjson.JSONArray) parseObject.get("data");
                    // An empty or missing data array keeps the previous rows on screen and only
                    // shows a toast, also after the screen was left.
                    if (parseArray == null || parseArray.size() == 0) {
                        ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.no_data));
                    } else {
                        // Each element of data becomes a CallSelectBean, and the old rows are
                        // replaced, not appended to.
                        List<CallSelectBean> listJson = JSON.parseArray(parseArray.toString(), CallSelectBean.class);
                        list.clear();
                        list.addAll(listJson);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Shows the reply's error field when there is one, and otherwise the generic
                    // network-error text.
                    String error = parseObject == null ? null : parseObject.getString("error");
                    ToastUtils.showToast(CityApplication.getContext(), error != null ? error : CityApplication.getContext().getResources().getString(R.string.network_err));
                }

            }
        }
    };

    private void requestWorkOrderList() {

        // The request body is a JSON object with the sign, the customer number and both dates as
        // the fields show them. A JSONException from put is only logged, and the body is sent with
        // whatever was put.
        org.json.JSONObject params = new org.json.JSONObject();
        try {
            params.put("sign", "YOUR_SIGN_KEY");
            params.put("customerNo", bean.getUserId());
            params.put("caseTimeStart", tvStart.getText().toString());
            params.put("caseTimeEnd", tvEnd.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsoncontent = params.toString();
        String strUrlPath = CityUris.CALL_HOST + "/api/webservice/getworkorderlist.ashx";
        // Whatever postData returns is handed over unparsed, so parsing and every view update
        // happen on the main thread.
        String json = HttpUtils.postData(jsoncontent, strUrlPath);
        Message msg = Message.obtain();
        msg.obj = json;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    private boolean checked() {
        // The checks run in order and stop at the first that fails, which shows its own toast.
        // They test for an empty start, then an empty end, then three compare_date tests of the
        // dates against each other and against currentDay, then the one-year span built with
        // getOneYear. The result is true only when all pass.
        boolean result = false;
        if (TextUtils.isEmpty(tvStart.getText().toString())) {
            ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.start_select));
        } else if (TextUtils.isEmpty(tvEnd.getText().toString())) {
            ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.end_select));
        }  else if (DateUtils.compare_date(tvEnd.getText().toString(), tvStart.getText().toString())) {
            ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.start_end));
        } else if (DateUtils.compare_date(currentDay, tvStart.getText().toString())) {
            ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.start_time_no));
        } else if (DateUtils.compare_date(currentDay, tvEnd.getText().toString())) {
            ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.end_time_no));
        } else if (!DateUtils.compare_date(tvEnd.getText().toString(), DateUtils.getOneYear(tvStart.getText().toString()))) {
            ToastUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.time_one_year));
        } else {
            result = true;
        }

        return result;
    }
}
