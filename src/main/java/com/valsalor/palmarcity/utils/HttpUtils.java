/*
 * Sends a JSON body by blocking POST over HttpURLConnection and returns the reply text. Any
 * failure becomes a JSON reply of the same shape, so callers always get a string to parse. Because
 * the call blocks, it must not run on the main thread.
 */
package com.valsalor.palmarcity.utils;

import com.alibaba.fastjson.JSONObject;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HttpUtils
 * Description：以JSON方式同步POST数据，须在子线程调用
 */
public class HttpUtils {

    /**
     * Milliseconds: 15 seconds to connect, and 15 seconds more for each read.
     */
    private static final int TIMEOUT = 15000;

    /**
     * Posts the JSON body to the url and returns the reply body. When the server cannot be
     * reached or answers with an HTTP error, the reply is {"success":false,"error":...}, the shape
     * the callers read, so they show the error text.
     */
    public static String postData(String json, String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            // Encoded as UTF-8 to match the charset declared in the Content-Type header.
            out.write(json.getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the request and waits for the status line.
            int code = conn.getResponseCode();
            // Only 200 counts as success; 201 or 204, for example, also return an error reply.
            if (code != HttpURLConnection.HTTP_OK) {
                return error("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // IOException covers timeouts, unknown hosts and refused connections.
            return error(e.getMessage());
        } finally {
            if (conn != null) {
                // Runs on every path, including the error returns, so the connection is always
                // released.
                conn.disconnect();
            }
        }
    }

    private static String error(String message) {
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        // The message is joined with a string resource from the application context, so it follows
        // the language MultiLanguageUtil applied. For example, a 500 status gives "HTTP 500"
        // followed by that text.
        reply.put("error", message + CityApplication.getContext().getResources().getString(R.string.network_err));
        return reply.toJSONString();
    }
}
