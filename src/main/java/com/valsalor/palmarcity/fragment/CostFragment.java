/*
 * Shows a bar chart of money amounts per month for one userId and meterCode over a chosen range of
 * months. initView zeroes five placeholder bars, reads the ids from the arguments, draws the chart
 * and fills the start and end TextViews with defaults. initNet then sends the first request, and
 * afterSuccess replaces the chart's labels and values from the reply. The start and end TextViews
 * open date pickers that write yyyy-MM text. The search button sends a new request only when
 * checked() accepts the range.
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

public class CostFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Both come from the arguments in initView and go with every request.
     */
    private String userId;
    private String meterCode;
    String xdata[] = {"", "", "", "", ""}; //X轴坐标值
    float ydata[] = new float[5];//初始化一个长度为5的Y轴坐标数组
    private HistogramData histogramData;//柱状图数据
    private Histogram histogramChart;
    private TextView tvStart;
    private TextView tvEnd;
    private Button btnSearch;
    /**
     * Set once in initDate; checked() compares both range ends against it.
     */
    private String currentMonth;
    /**
     * Hold the month labels and money strings of the last accepted reply; each is cleared before
     * it is refilled.
     */
    private List<String> listMoney=new ArrayList<>();
    private List<String> listMonth=new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cost, container, false);
        ButterKnife.bind(this, view);
        histogramChart = (Histogram) view.findViewById(R.id.histogramchart);
        tvStart = (TextView) view.findViewById(R.id.tv_start);
        tvEnd = (TextView) view.findViewById(R.id.tv_end);
        btnSearch = (Button) view.findViewById(R.id.btn_search);
        return view;
    }

    @Override
    public void initView() {
        // Zeroes ydata before initChart builds the chart from it.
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
         // The end defaults to the current month and the start to DateUtils.getYearMonthHead(5);
         // these texts are what the first request sends.
         currentMonth = DateUtils.getMonthFromMills(System.currentTimeMillis());//当前系统时月份
        tvEnd.setText(currentMonth);
        tvStart.setText(DateUtils.getYearMonthHead(5));

    }

    private void initChart() {

        // At this point both arrays still have their first five entries, so the chart starts with
        // five empty labels and zero bars; the point counts follow the array lengths.
        if(xdata.length >0 && ydata.length>0) {
            histogramData = HistogramData.builder()
                    .setXdata(xdata)
                    .setYdata(ydata)
                    .setXpCount(xdata.length)
                    .setYpCount(ydata.length)
                    .setAnimType(1)
                    .build();
             histogramChart.setChartData(histogramData);

        }else {
            ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.no_data));
        }
    }

    @Override
    public void initNet() {
        doRequestCount();
    }

    /**
     * Reads the range straight from the TextViews, so a request sends whatever they show. Retrofit
     * enqueue runs the call off the main thread and, on Android, delivers the callbacks on it,
     * where the views are then touched.
     */
    private void doRequestCount() {
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("meterCode",meterCode);
        params.put("start",tvStart.getText().toString());
        params.put("end",tvEnd.getText().toString());
        params.put("token", PrefUtils.getString("token"));
        Call<ResultBean<CountBean>> call = RestClient.getClient().getUseMoeny(params);
        call.enqueue(new Callback<ResultBean<CountBean>>() {
            @Override
            public void onResponse(Response<ResultBean<CountBean>> response, Retrofit retrofit) {
                // An HTTP error status only hides the loading view. A body with success false
                // shows the server message. A successful body updates the chart only if its month,
                // money and use lists are all non-empty; otherwise the previous bars stay.
                if(response.isSuccess()) {
                    if(response.body().isSuccess()){
                        CountBean countBean = response.body().getData();
                        if(countBean.getMonth().size() != 0 && countBean.getMoney().size()!=0&&countBean.getUse().size() !=0) {
                            afterSuccess(countBean);
                        }
                    }else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showToast(CityApplication.getContext(),t.getMessage()+ CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * Every money entry must parse with Float.valueOf, otherwise a NumberFormatException is thrown.
     */
    public void afterSuccess(CountBean countBean) {
          List<String> month = countBean.getMonth();
          List<String> money = countBean.getMoney();
        listMoney.clear();
        listMonth.clear();
        listMoney.addAll(money);
        listMonth.addAll(month);
        // Months and money fill separate arrays, each sized by its own list, so the two counts can
        // differ and are set on the chart separately. For example, months [m1, m2] and money
        // ["12.5", "30"] give xdata {m1, m2} and ydata {12.5f, 30f}.
        xdata = new String[listMonth.size()];
        for (int i = 0; i < listMonth.size(); i++) {
            xdata[i] = listMonth.get(i);
        }
       ydata =new float[listMoney.size()];
        for (int i = 0; i < listMoney.size(); i++) {
            ydata[i] = Float.valueOf(listMoney.get(i));
        }
        // This updates the object created in initChart, so initChart must have run before any
        // response arrives.
        histogramData.setXdata(xdata);
        histogramData.setYdata(ydata);
        histogramData.setXpCount(xdata.length);
        histogramData.setYpCount(ydata.length);
        histogramChart.update(histogramData);
    }

    /**
     * 初始化数据
     * Y轴坐标数组赋值
     */
    private void update() {
        // Writes five entries, so it relies on ydata still being the five-element array it starts
        // with; initView calls it before any reply can replace the array.
        for (int i = 0; i < 5; i++) {
            ydata[i] = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Both date texts open a picker, and the search button checks the range first; no request
        // is made when checked() returns false.
        switch (v.getId()) {
            case R.id.tv_start:
                showDatePickDialog(DateType.TYPE_YMD, "start");
                break;
            case R.id.tv_end:
                showDatePickDialog(DateType.TYPE_YMD,"end");
                break;
            case R.id.btn_search:
                if(checked()) {
                    doRequestCount();
                }
                break;
        }
    }
    /**
     * Runs four DateUtils.compare_date checks in order and shows one toast for the first that
     * fails, then returns false. The first three fail when compare_date returns true. The last
     * fails when compare_date of the end against DateUtils.getOneYear(start) returns false.
     */
    private boolean checked() {
        boolean flag=false;
        if(DateUtils.compare_date(tvEnd.getText().toString(), tvStart.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.start_end));
        }else if(DateUtils.compare_date(currentMonth, tvStart.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.start_time_no));
        }else if(DateUtils.compare_date(currentMonth, tvEnd.getText().toString())) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.end_time_no));
        }else  if (!DateUtils.compare_date(tvEnd.getText().toString(),DateUtils.getOneYear(tvStart.getText().toString()))) {
            ToastUtils.showToast(getActivity(), CityApplication.getContext().getResources().getString(R.string.time_one_year));
        }else {
            flag=true;
        }
        return flag;

    }

    /**
     * dateType selects the target: start writes tvStart and any other value writes tvEnd. The
     * chosen date is always formatted as yyyy-MM, so any day picked under TYPE_YMD is dropped from
     * the text.
     */
    private void showDatePickDialog(DateType type, final String dateType) {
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
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String formatString = sdf.format(date);
              if(dateType.equals("start")) {
                  tvStart.setText(formatString);
              }else {
                  tvEnd.setText(formatString);
              }
            }
        });

        dialog.show();
    }
}
