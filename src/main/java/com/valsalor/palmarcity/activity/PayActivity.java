/*
 * Shows a utility bill's details and takes payment for it through Alipay or WeChat Pay. The bill
 * data comes from the Intent's "bundle" extra and chooses one of two layouts: an editable amount
 * with presets for water or gas meters, or a fixed, read-only owed amount otherwise. The pay
 * button posts an order to the server with Volley. The reply is passed either to the Alipay SDK on
 * a worker thread or to the WeChat SDK. The Alipay outcome comes back to the main thread through
 * two Handlers and, on success, is reported to the backend through Retrofit. The WeChat outcome
 * arrives later as a PayEvent over EventBus, which is registered in setContent and unregistered in
 * onDestroy.
 */
package com.valsalor.palmarcity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.PayEvent;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.CityUris;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Retrofit;

/**
 * 缴费信息的Activity
 */
public class PayActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageButton ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.money50_tv)
    TextView money50Tv;
    @Bind(R.id.money100_tv)
    TextView money100Tv;
    @Bind(R.id.money150_tv)
    TextView money150Tv;
    @Bind(R.id.money200_tv)
    TextView money200Tv;
    @Bind(R.id.money300_tv)
    TextView money300Tv;
    @Bind(R.id.money500_tv)
    TextView money500Tv;
    @Bind(R.id.btn_bind)
    Button btnBind; // 缴费按钮
    @Bind(R.id.money_et)
    EditText moneyEt;   // 输入的缴费金额
    @Bind(R.id.rb_alipay)
    RadioButton rbAlipay;
    @Bind(R.id.rb_wechat)
    RadioButton rbWechat;
    @Bind(R.id.ll_waterGas)
    LinearLayout llWaterGas;
    @Bind(R.id.ll_heat)
    LinearLayout llHeat;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_money_water)
    TextView tvMoneyWater;
    @Bind(R.id.tv_money_old)
    TextView tvMoneyOld;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_stage)
    TextView tvStage;
    @Bind(R.id.keypoitid_cv)
    CardView keypoitidCv;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_money1)
    LinearLayout llMoney1;
    @Bind(R.id.ll_money2)
    LinearLayout llMoney2;
    @Bind(R.id.ll_money_old)
    LinearLayout llMoneyOld;
    @Bind(R.id.area)
    CardView area;
    @Bind(R.id.tv_area)
    TextView tvArea;
    /**
     * WeChat API handle created and registered in initView. doPay_wx uses it to hand the signed
     * order to the WeChat app.
     */
    private IWXAPI api;
    /**
     * Order number taken from "out_trade_no" in the WeChat order data by doPay_wx. It is handed on
     * when the PayEvent arrives.
     */
    private String secondPartySequence;
    /**
     * The Intent's bill extras, kept so that the Volley request's getParams can read orgId,
     * meterCode and customerCode when the form body is built.
     */
    private Bundle bundle;
    /**
     * Made on the first order and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    @Override public void setContent() {
        setContentView(R.layout.activity_pay);
        // Registering here is paired with unregister in onDestroy. Between the two, onEvent
        // receives PayEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(this.getResources().getString(R.string.payment));
        // 支付方式服务
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // 初始化数据
        initShowData();
    }

    /**
     * 初始化数据
     */
    private void initShowData() {
        // Every value shown below is read from this extra as a string. The "style" key selects
        // which of the two layouts is made visible.
        bundle = getIntent().getBundleExtra("bundle");
        String style = bundle.getString("style"); // 界面的状态,取决于缴费类型
        tvName.setText(PrefUtils.getString("userName"));
        tvAddress.setText(PrefUtils.getString("address")); // 缴费地址

        // Water and gas meters show a balance, usage count and tier. The amount box stays
        // editable, and the preset rows remain visible for choosing an amount.
        if (style.equals("水表") || style.equals("燃气表")) {
            llWaterGas.setVisibility(View.VISIBLE);
            llHeat.setVisibility(View.GONE);
            tvMoneyWater.setText(bundle.getString("balance"));
            // 判断是否还有隔月结余
            if ("0.00".equals(bundle.getString("balanceOld"))) {
                llMoneyOld.setVisibility(View.GONE);
            } else {
                tvMoneyOld.setText(bundle.getString("balanceOld"));
            }

            tvCount.setText(bundle.getString("num"));
            // 没有阶梯时默认显示一阶
            tvStage.setText(TextUtils.isEmpty(bundle.getString("stage")) ? "一阶" : bundle.getString("stage"));
        } else {
            // Every other style is a heat bill. The preset rows are hidden, and the owed amount is
            // placed in both the label and the amount box, so the pay button always submits that
            // figure.
            llHeat.setVisibility(View.VISIBLE);
            llWaterGas.setVisibility(View.GONE);
            llMoney1.setVisibility(View.GONE);
            llMoney2.setVisibility(View.GONE);
            area.setVisibility(View.VISIBLE);
            //输入框只读,并设置为初始的金额
            moneyEt.setInputType(InputType.TYPE_NULL);
            moneyEt.setEnabled(false); // 不可编辑
            moneyEt.setText(bundle.getString("money")); // 欠缴金额
            tvMoney.setText(bundle.getString("money")); // 欠缴金额
            tvState.setText(bundle.getString("isPay"));
            tvArea.setText(bundle.getString("area"));
        }

    }


    @Override public void initNet() {
    }

    @OnClick({ R.id.iv_left, R.id.btn_bind, R.id.money50_tv, R.id.money100_tv, R.id.money150_tv, R.id.money200_tv,
            R.id.money300_tv, R.id.money500_tv }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_bind:
                // Payment is sent only if the box is not empty and its text, normalised by
                // CommonUtils.double2String, is not "0.00". Otherwise a toast asks for an amount.
                if (!"".equals(moneyEt.getText().toString()) && !"0.00"
                        .equals(CommonUtils.double2String(moneyEt.getText().toString()))) {
                    // 走volley
                    if (rbAlipay.isChecked()) {
                        doPay_volley("1");
                    } else {
                        doPay_volley("2");
                    }
                } else {
                    ToastUtils.showToast(CityApplication.getContext(),
                            CityApplication.getContext().getResources().getString(R.string.payment_result));
                }

                break;
            case R.id.money50_tv:
                // The presets write the amount with two decimals. For example, tapping 50 then
                // paying with Alipay posts totalMoney "50.00" and payType "1".
                moneyEt.setText("50.00");
                break;
            case R.id.money100_tv:
                moneyEt.setText("100.00");
                break;
            case R.id.money150_tv:
                moneyEt.setText("150.00");
                break;
            case R.id.money200_tv:
                moneyEt.setText("200.00");
                break;
            case R.id.money300_tv:
                moneyEt.setText("300.00");
                break;
            case R.id.money500_tv:
                moneyEt.setText("500.00");
                break;
            default:
                break;
        }
    }

    /**
     * 代缴的Volley方式
     */
    private void doPay_volley(final String payType) {
        String url =  CityUris.BASE_HOST +"/cgi/rs/charge-service!unifiedOrder.action";
        // The queue is created once, on the first pay tap, using the application context, and is
        // reused for later taps. onDestroy stops it only if it was created.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(getApplicationContext());
        }

        StringRequest request = new StringRequest(Request.Method.POST, url, new
                Response.Listener<String>() {
                    @Override public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // If the body is not JSON or has no "Success" key, the JSONException
                            // catch tells the user the payment failed.
                            boolean isSuccess = (boolean) json.get("Success");
                            if (isSuccess) {
                                // WeChat gets the whole reply because doPay_wx reads "Data" itself
                                // as a nested object. Alipay gets only the "Data" string, which is
                                // used as the order info for payV2.
                                if ("2".equals(payType)) {
                                    afterSuccess(response, payType);
                                } else {
                                    afterSuccess((String) json.get("Data"), payType);
                                }
                            } else {
                                // When the server reports failure, the raw reply text is shown as
                                // the toast.
                                ToastUtils.showToast(PayActivity.this, response.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(PayActivity.this, CityApplication.getContext()
                                    .getResources().getString(R.string.payment_fail));
                        }
                    }
                }, new Response.ErrorListener() {
            // Network or HTTP errors are logged and the error's message is shown. No payment SDK
            // is started.
            @Override public void onErrorResponse(VolleyError error) {
                Log.e("info", error.getMessage(), error);
                ToastUtils.showToast(CityApplication.getContext(), error.getMessage());
            }
        }) {
            // Volley calls this when it encodes the POST form body, so the amount and bundle
            // values are read at that moment. The token comes from saved preferences.
            @Override protected Map<String, String> getParams() {
                //这里把我们需要提交的参数作为map传入即可
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("payType", payType);
                map.put("orgId", (String) bundle.get("orgId"));
                map.put("meterCode", (String) bundle.get("meterCode"));
                map.put("customerCode", (String) bundle.get("customerCode"));
                map.put("totalMoney", moneyEt.getText().toString());
                map.put("token", PrefUtils.getString("token"));
                return map;
            }
        };

        mQueue.add(request);
    }

    /**
     * 订单成功后根据不同类型去发起不同的支付平台
     */

    private void afterSuccess(String response, String payType) {
        if (payType.equals("1")) {
            doPay_alipay(response);
        } else {
            doPay_wx(response);
        }
    }

    /**
     * 微信支付的调用
     */
    private void doPay_wx(String response) {

        // fastjson parses the reply into nested maps. String.valueOf turns any missing key into
        // the text "null" instead of throwing.
        Map<String, Object> payMap = JSON.parseObject(response, Map.class);
        Map<String, Object> mapData = (Map<String, Object>) payMap.get("Data");
        secondPartySequence = String.valueOf(mapData.get("out_trade_no"));
        PayReq request = new PayReq();
        request.appId = String.valueOf(mapData.get("appid"));//微信开放平台审核通过的应用APPID
        request.partnerId = String.valueOf(mapData.get("partnerid"));//微信支付分配的商户号
        request.prepayId = String.valueOf(mapData.get("prepayid"));//统一下单生成的预支付Id，生成二次签名后得到
        request.nonceStr = String.valueOf(mapData.get("noncestr"));//随机字符串
        request.timeStamp = String.valueOf(mapData.get("timestamp"));//生成签名的时间戳
        // The package value is the fixed string "Sign=WXPay" and is not taken from the server
        // data. All other fields come from the "Data" map.
        request.packageValue = "Sign=WXPay";//商家根据财付通文档填写的数据和签名
        request.sign = String.valueOf(mapData.get("sign"));//对该次的签名的参与字段的定义和ASCII码顺序排列,再用key,最后使用MD5加密后的值,就是sign的值
        // Control returns right away. The payment outcome reaches this activity later as a
        // PayEvent.
        api.sendReq(request);
    }

    /**
     * 调用支付宝钱包的支付功能
     *
     * @param orderInfo 请求信息
     */
    private void doPay_alipay(final String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result is
        // posted back through the Handlers, which run on the main thread where dialogs can be
        // shown.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);

                Map<String, String> result = alipay.payV2(orderInfo,
                        true);

                // A resultStatus of "9000" counts as success. The result map is turned into a JSON
                // string for the backend check. Any other status sends the raw map to the error
                // handler.
                if (result.get("resultStatus").equals("9000")) {
                    String jsonStr = com.alibaba.fastjson.JSONObject.toJSONString(result);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = jsonStr;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    handlerException.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * 支付宝异常情况分析
     */
    private void alipay_exception(Map<String, String> result) {

        // The error dialog is titled with the SDK's "memo" text and has an empty body.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(result.get("memo"))
                .setContentText("")
                .setConfirmText(CityApplication.getContext().getResources().getString(R.string.im_ok));
        pDialog.show();
    }

    /**
     * 支付宝成功后提示
     */
    private void alipay_success() {

        // Confirming or cancelling the success dialog both close the screen.
        SweetAlertDialog pDialog =
                new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(CityApplication.getContext()
                        .getResources().getString(R.string.pay_success)).setContentText("").setConfirmText(CityApplication
                        .getContext().getResources()
                        .getString(R.string.im_ok)) // 成功后点击确定，关闭界面
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                });
        pDialog.show();
    }

    /**
     * The Handler is created as the activity is constructed on the main thread, so it delivers on
     * the main thread. It expects msg.obj to be the Alipay result map.
     */
    private Handler handlerException = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, String> result = (Map<String, String>) msg.obj;
            alipay_exception(result);
        }
    };


    /**
     * Receives the success result as a JSON string and passes it to the backend check.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultInfo = (String) msg.obj;
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            doRequestPayResult(resultInfo);
        }
    };

    /**
     * 调用后台的支付结果回复的接口
     */
    private void doRequestPayResult(String resultInfo) {
        // The loading indicator is dismissed on every path below: success, business failure,
        // non-2xx response, and network failure.
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", PrefUtils.getString("token"));
        map.put("jsonString", resultInfo);
        Call<ResultBean<Boolean>> call = RestClient.getClient().pay_result_alipay(map);
        call.enqueue(new retrofit.Callback<ResultBean<Boolean>>() {
            @Override public void onResponse(retrofit.Response<ResultBean<Boolean>> response, Retrofit retrofit) {
                // Reporting success needs all three to hold: an HTTP 2xx status, the body's
                // success flag, and data equal to true. A non-2xx response only hides the loading
                // indicator, with no message.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        if (response.body().getData()) {
                            // 支付成功提示
                            alipay_success();
                        } else {
                            ToastUtils.showToast(CityApplication.getContext(), CityApplication.getContext()
                                    .getResources().getString(R.string.payment_fail));
                        }
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }
                dismissLoading();

            }

            // The exception's message is prefixed to the localised network-error text.
            @Override public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showToast(CityApplication.getContext(),
                        t.getMessage() + CityApplication.getContext().getResources().getString(R.string.network_err));
            }
        });
    }

    /**
     * 接受被定阅的事件（订阅事件的处理方法）
     */
    public void onEvent(PayEvent event) {
        // Only events with pay set to true show the success dialog. Other events are ignored.
        if (event.pay) {
            doRequestWxPayResult(secondPartySequence);
        }
    }

    /**
     * 当微信支付时回调的结果
     */
    private void doRequestWxPayResult(String secondPartySequence) {
        // The dialog closes the screen when confirmed or cancelled, the same way alipay_success
        // does.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(
                CityApplication.getContext().getResources().getString(R.string.payment_success)).setContentText(
                CityApplication.getContext().getResources().getString(R.string.payment_ask)).setConfirmText(
                CityApplication.getContext().getResources().getString(R.string.im_ok)).setConfirmClickListener(
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                finish();
            }
        });
        pDialog.show();

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops PayEvent delivery to this destroyed activity. Stopping the queue
        // halts Volley's dispatch threads, so any pending order request is not sent.
        EventBus.getDefault().unregister(this);
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @Bind fields from the activity's views, so the layout must already
        // have been set. It runs after super.onCreate returns.
        ButterKnife.bind(this);
    }

}
