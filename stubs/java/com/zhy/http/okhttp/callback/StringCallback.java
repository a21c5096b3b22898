/*
 * Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback), written from the
 * app's caller (BaoZActivity): the answer to an OkHttpUtils request, on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * The library's callback also has onBefore, onAfter and progress hooks, which this stub lacks.
 */
public abstract class StringCallback {
    /**
     * The request failed, or the server answered with an HTTP error.
     */
    public abstract void onError(Call call, Exception e, int id);

    /**
     * The body of a successful answer.
     */
    public abstract void onResponse(String response, int id);
}
