/*
 * Lists bound user records, one row each with name, user id and phone plus buttons to view details
 * or unbind. The detail button hands the whole bean to BindDetailActivity. The unbind button asks
 * for confirmation first, and only a confirmed answer sends an asynchronous request, whose
 * successful reply removes that row from the list.
 */
package com.valsalor.palmarcity.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.activity.BindDetailActivity;
import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.UserBindBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.valsalor.palmarcity.weight.CommomDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserBindAdapter extends SimpleAdapter<BindBean> {
    /**
     * Used by the click handlers to start the detail activity and build the confirmation dialog.
     */
    private Context context;

    public UserBindAdapter(Context context, int layoutId, List<BindBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, final BindBean item) {
        viewHoder.getTextView(R.id.name_tv).setText(item.getName());
        viewHoder.getTextView(R.id.no_tv).setText(item.getUserId());
        viewHoder.getTextView(R.id.phone_tv).setText(item.getPhone());

        viewHoder.getButton(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, BindDetailActivity.class);
                // The detail screen must read the bean back under the same key "bean".
                it.putExtra("bean",item);
                context.startActivity(it);

            }
        });
        viewHoder.getButton(R.id.btn_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommomDialog(context, R.style.dialog, CityApplication.getContext().getResources().getString(R.string.sure_bind), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // A cancel only closes the dialog; either way it is dismissed after the
                        // choice.
                        if (confirm) {
                            doUnBind(item);
                        }
                        dialog.dismiss();
                    }
                }).setTitle("提示").show();
            }
        });
    }

    /**
     * Sends the saved token, the item's user id and a false flag to the userBind call, then
     * enqueues it so the result arrives later in the callback.
     */
    private void doUnBind(final BindBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("token",PrefUtils.getString("token"));
        params.put("id",item.getUserId());
        params.put("flag",false);
        Call<ResultBean<UserBindBean>> call = RestClient.getClient().userBind(params);
        call.enqueue(new Callback<ResultBean<UserBindBean>>() {
            @Override
            public void onResponse(Response<ResultBean<UserBindBean>> response, Retrofit retrofit) {
                // A non-success HTTP status is ignored silently; otherwise the body's own success
                // flag decides between removing the row and showing the server's message.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext().getResources().getString(R.string.bind_success));
                        // Removal goes by the captured item rather than a row index.
                        removeItem(item);
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The throwable's message is prefixed to the network error text; if it is null the
                // toast starts with null.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }
}
