/*
 * Wraps a Retrofit callback so subclasses handle only replies that succeeded both at HTTP level
 * and in the ResultBean body; every other outcome becomes a toast.
 */
package com.valsalor.palmarcity.net;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.utils.ToastUtils;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public abstract class MyCallBack<T> implements Callback<ResultBean<T>> {
    @Override
    public void onResponse(Response<ResultBean<T>> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            if (response.body().isSuccess()) {
                onSuccess(response);
            } else {
                ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
            }
        } else {
            ToastUtils.showToast(CityApplication.getContext(), "网络连接错误");
        }
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + ",网络连接错误！");
    }

    /**
     * Called only when both checks pass; failed replies never reach subclasses.
     */
    public abstract void onSuccess(Response<ResultBean<T>> response);

}
