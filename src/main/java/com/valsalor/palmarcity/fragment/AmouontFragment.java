/*
 * Draws a histogram of the reply's use values, one bar per month, for the meter named in the
 * fragment arguments, and lets the user pick a month range and search again. initView zeroes the
 * bars, reads userId and meterCode, builds the chart and fills both month labels. doRequestCount
 * sends the ids, the token and the two label texts. afterSuccess rebuilds the axis arrays and
 * redraws the existing chart data. The labels are the only store of the chosen range: the date
 * dialog writes into them, and checked validates them before a repeat search.
 */
package com.valsalor.palmarcity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.CountBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.DateUtils;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.zqx.chart.data.HistogramData;
import com.zqx.chart.view.Histogram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AmouontFragment extends BaseFragment implements View.OnClickListener {
    private Histogram histogramChart;
    /**
     * These start as five empty labels and five values, so the first chart shows five blank bars.
     * afterSuccess replaces both arrays with ones sized to the reply.
     */
    String[] xdata = {"", "", "", "", ""};
    float[] ydata = new float[5];
    private HistogramData histogramData;
    /**
     * Copies of the reply's month and use lists, cleared and refilled on each reply that reaches
     * afterSuccess.
     */
    private List<String> listUse = new ArrayList<>();
    private List<String> listMonth = new ArrayList<>();
    private TextView tvStart;
    private TextView tvEnd;
    private Button btnSearch;
    /**
     * The month at the time initDate ran, in DateUtils' month format; checked compares both labels
     * against it.
     */
    private String currentMonth;
    private String userId;
    private String meterCode;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cost, container, false);
        ButterKnife.bind(this, view);
        // The views are found by hand from the inflated layout.
        histogramChart = (Histogram) view.findViewById(R.id.histogramchart);
        tvStart = (TextView) view.findViewById(R.id.tv_start);
        tvEnd = (TextView) view.findViewById(R.id.tv_end);
        btnSearch = (Button) view.findViewById(R.id.btn_search);
        return view;
    }


    @Override
    public void initView() {
        // update must run before initChart builds the chart from ydata. userId and meterCode must
        // be read here, before initNet sends them.
        update();
        userId = getArguments().getString("userId");
        meterCode = getArguments().getString("meterCode");
        initChart();
        initDate();
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    private void initDate() {
        // The end label defaults to the current month and the start label to
        // DateUtils.getYearMonthHead(5). Both texts are later sent unchanged as start and end.
        currentMonth = DateUtils.getMonthFromMills(System.currentTimeMillis());
        tvEnd.setText(currentMonth);
        tvStart.setText(DateUtils.getYearMonthHead(5));

    }

    private void initChart() {
        // Both axis counts follow the array lengths, so the chart gets one bar per label.
        if (xdata.length > 0 && ydata.length > 0) {
            histogramData = HistogramData.builder()
                    .setXdata(xdata)
                    .setYdata(ydata)
                    .setXpCount(xdata.length)
                    .setYpCount(ydata.length)
                    .setAnimType(1)
                    .build();

            histogramChart.setChartData(histogramData);

        } else {
            ToastUtils.showToast(CityApplication.getContext(),CityApplication.getContext().getResources().getString(R.string.no_data));
        }
    }

    public void afterSuccess(CountBean countBean) {
        // Month and use are copied in index order. xdata takes its length from the months and
        // ydata from the uses, and each length becomes its own axis count.
        final List<String> month = countBean.getMonth();
        final List<String> use = countBean.getUse();
        listUse.clear();
        listMonth.clear();
        listMonth.addAll(month);
        listUse.addAll(use);
        xdata = new String[listMonth.size()];
        for (int i = 0; i < listMonth.size(); i++) {
            xdata[i] = listMonth.get(i);
        }
        ydata = new float[listUse.size()];
        for (int i = 0; i < listUse.size(); i++) {
            // For example, uses "12.5" and "3" become 12.5f and 3f; a non-numeric entry makes
            // Float.valueOf throw NumberFormatException.
            ydata[i] = (Float.valueOf(listUse.get(i)));
        }
        // Reuses the HistogramData built in initChart, so initChart must run before any response
        // arrives.
        histogramData.setXdata(xdata);
        histogramData.setYdata(ydata);
        histogramData.setXpCount(xdata.length);
        histogramData.setYpCount(ydata.length);
        // update redraws with the same data object rather than attaching a new one.
        histogramChart.update(histogramData);

    }

    @Override
    public void initNet() {
        doRequestCount();
    }

    private void doRequestCount() {
        // Each request shows the indicator once, and its onResponse or onFailure hides it once.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("meterCode", meterCode);
        params.put("token", PrefUtils.getString("token"));
        params.put("start", tvStart.getText().toString());
        params.put("end", tvEnd.getText().toString());
        Call<ResultBean<CountBean>> call = RestClient.getClient().getUseMoeny(params);
        call.enqueue(new Callback<ResultBean<CountBean>>() {
            @Override
            public void onResponse(Response<ResultBean<CountBean>> response, Retrofit retrofit) {
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        CountBean countBean = response.body().getData();
                        // The chart is redrawn only when the month, money and use lists are all
                        // non-empty. Otherwise the earlier bars stay and no message is shown.
                        if ((0 != countBean.getMonth().size()) && (0 != countBean.getMoney().size()) && (0 != countBean.getUse().size())) {
                            afterSuccess(countBean);
                        }
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                // This runs for every HTTP reply, including non-2xx replies, which show no toast.
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });

    }

    /**
     * Touches only indices 0 to 4, matching the initial five-element ydata.
     */
    private void update() {
        for (int i = 0; i < 5; i++) {
            ydata[i] = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                // Both labels use a year-month-day dialog, but onSure keeps only the year and
                // month.
                showDatePickDialog(DateType.TYPE_YMD, "start");
                break;
            case R.id.tv_end:
                showDatePickDialog(DateType.TYPE_YMD, "end");
                break;
            case R.id.btn_search:
                // A new search reuses the current label texts; userId and meterCode stay as they
                // were read in initView.
                if (checked()) {
                    doRequestCount();
                }
                break;
            default:
                break;
        }
    }

    private boolean checked() {
        boolean flag = false;
        // Four checks run in order, and the first that fires shows its own message: the two labels
        // against each other, the start against currentMonth, the end against currentMonth, then
        // the end against the span from DateUtils.getOneYear. The request is sent only if none
        // fires.
        if (DateUtils.compare_date(tvEnd.getText().toString(), tvStart.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.start_end));
        } else if (DateUtils.compare_date(currentMonth, tvStart.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.start_time_no));
        } else if (DateUtils.compare_date(currentMonth, tvEnd.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.end_time_no));
        } else if (!DateUtils.compare_date(tvEnd.getText().toString(), DateUtils.getOneYear(tvStart.getText().toString()))) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.time_one_year));
        } else {
            flag = true;
        }
        return flag;
    }

    private void showDatePickDialog(DateType type, final String dateType) {
        // A new dialog is built for each tap, and dateType decides which label onSure writes.
        DatePickDialog dialog = new DatePickDialog(getActivity());
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle(CityApplication.getContext().getResources().getString(R.string.time_select));
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Formatting as yyyy-MM drops the chosen day, so any two days in the same month
                // give the same label text.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String dateString = sdf.format(date);
                if (dateType.equals("start")) {
                    tvStart.setText(dateString);
                } else {
                    tvEnd.setText(dateString);
                }
            }
        });
        dialog.show();
    }
}
