/*
 * Loads one article's HTML from the server and shows it as styled text in a single TextView.
 * initNet builds the parameters from the id and type extras, shows the progress dialog and sends
 * the request asynchronously. The callback hides the dialog on every outcome, then either renders
 * the body, toasts the server's message, or toasts the network error.
 */
package com.valsalor.palmarcity.activity;

import android.text.Html;
import android.widget.TextView;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Shows one article: by its id from the news and notice lists, or by its type alone for the
 * single-page types (hotline, charge, install).
 */
public class NewsDetailActivity extends BaseActivity {
    private TextView contentTv;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    public void initView() {
        initTitle(R.string.news_detail);
        contentTv = (TextView) findViewById(R.id.content_tv);
    }

    @Override
    public void initNet() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The id is sent only when the caller passed one; the type is put in the map even when its
        // extra is missing.
        if (getIntent().getStringExtra("id") != null) {
            params.put("id", getIntent().getStringExtra("id"));
        }
        params.put("type", getIntent().getStringExtra("type"));
        Call<ResultBean<String>> call = RestClient.getClient().getNewsDetail(params);
        call.enqueue(new retrofit.Callback<ResultBean<String>>() {
            @Override
            public void onResponse(Response<ResultBean<String>> response, Retrofit retrofit) {
                dismissLoading();
                // Only a 2xx reply is read; any other HTTP status does nothing beyond hiding the
                // dialog.
                if (response.isSuccess()) {
                    // The server's own success flag decides whether the data or the message is
                    // shown.
                    if (response.body().isSuccess()) {
                        // Html.fromHtml turns the returned markup into styled spans, so simple
                        // tags such as bold or paragraphs display formatted.
                        contentTv.setText(Html.fromHtml(response.body().getData()));
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                // The exception text comes first, directly followed by the localized network error
                // text.
                ToastUtils.showToast(CityApplication.getContext(),
                        t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }
}
