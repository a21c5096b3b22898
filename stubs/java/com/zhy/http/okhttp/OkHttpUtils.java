/*
 * Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), written from the app's caller
 * (BaoZActivity): multipart POST requests sent with OkHttp 3.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * post() starts a builder; execute sends the request and answers on the main thread.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * A multipart form POST: its address and its file parts.
     */
    public static class PostFormBuilder {
        private String url;
        private final List<MultipartBody.Part> files = new ArrayList<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Adds file as the form part name, sent under filename (which may be a path in Chinese,
         * sent as UTF-8).
         */
        public PostFormBuilder addFile(String name, String filename, File file) {
            Headers headers = new Headers.Builder().addUnsafeNonAscii("Content-Disposition",
                    "form-data; name=" + quoted(name) + "; filename=" + quoted(filename)).build();
            // Every file is sent as application/octet-stream here; the library guesses the type
            // from the file name and falls back to that type.
            files.add(MultipartBody.Part.create(headers, RequestBody.create(OCTET_STREAM, file)));
            return this;
        }

        private static String quoted(String value) {
            return '"' + value.replace("\"", "%22").replace("\n", "%0A").replace("\r", "%0D") + '"';
        }

        public RequestCall build() {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (MultipartBody.Part part : files) {
                body.addPart(part);
            }
            return new RequestCall(new Request.Builder().url(url).post(body.build()).build());
        }
    }

    /**
     * A built request, sent by execute.
     */
    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * Sends the request in the background; the callback runs on the main thread, with id 0.
         */
        public void execute(final StringCallback callback) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final int id = 0;
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    try {
                        if (!response.isSuccessful()) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, id);
                        }
                    });
                }
            });
        }
    }
}
