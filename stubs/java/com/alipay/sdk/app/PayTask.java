/*
 * Stand-in for the Alipay SDK's PayTask (a plain stand-in: no Alipay app or payment is reached).
 * payV2 answers unpaid (resultStatus 6001, cancelled by the user) unless a test sets the next
 * answer with setNextResult. A paid answer (9000) carries a result naming the order's
 * out_trade_no and total_amount as found in the order info.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays an order; payV2 blocks, so callers run it off the main thread.
 */
public class PayTask {

    private static final String PAID = "9000";
    private static final String CANCELLED = "6001";

    private static String nextStatus;
    private static String nextMemo;

    /**
     * The activity is not kept or used, while Alipay's PayTask uses it to open the Alipay app or
     * its payment page.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests: the resultStatus and memo of the next answer only ("9000" paid, "6001"
     * cancelled, "4000" failed...).
     */
    public static synchronized void setNextResult(String resultStatus, String memo) {
        nextStatus = resultStatus;
        nextMemo = memo;
    }

    /**
     * Answers the order with resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        String memo;
        synchronized (PayTask.class) {
            status = nextStatus != null ? nextStatus : CANCELLED;
            memo = nextStatus != null ? nextMemo : "用户中途取消";
            nextStatus = null;
            nextMemo = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", PAID.equals(status) ? paidResult(orderInfo) : "");
        result.put("memo", memo != null ? memo : "");
        return result;
    }

    /**
     * The pay response of a paid order, as a JSON string.
     */
    private static String paidResult(String orderInfo) {
        String info = orderInfo != null ? orderInfo : "";
        try {
            // The order info is usually form-encoded, its biz_content a JSON object.
            info = URLDecoder.decode(info, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Not encoded: read as it is.
        }
        try {
            // The response carries no sign or sign_type, which Alipay's pay result includes, so
            // code that checks the signature finds none here.
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("msg", "Success");
            response.put("out_trade_no", field(info, "out_trade_no"));
            response.put("total_amount", field(info, "total_amount"));
            response.put("trade_no", String.valueOf(System.currentTimeMillis()));
            return new JSONObject().put("alipay_trade_app_pay_response", response).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The value of a field given as key=value or "key":"value", or null when absent.
     */
    private static String field(String info, String key) {
        Matcher m = Pattern.compile("\"?" + key + "\"?\\s*[=:]\\s*\"?([^\"&,}\\s]+)").matcher(info);
        return m.find() ? m.group(1) : null;
    }
}
