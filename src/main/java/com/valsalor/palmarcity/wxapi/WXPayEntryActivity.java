/*
 * Shows the result of a WeChat payment on a screen titled as a recharge result. On creation and on
 * every later intent, the SDK's handleIntent reads the incoming intent and calls back onResp with
 * the payment response. Success posts a PayEvent on the default EventBus and closes at once. An
 * error code of -1 shows an error dialog, and any other code shows an unfinished-payment warning,
 * where either button closes the screen. Responses that are not payment results are ignored and
 * leave the screen open.
 */
package com.valsalor.palmarcity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_left)
    ImageButton ivLeft;

    private IWXAPI api;
    private static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and the next two lines would otherwise reach null fields.
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.INVISIBLE);
        tvTitle.setText("充值结果");
        // The api has to exist before handleIntent here and in onNewIntent; passing false turns
        // off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the newest intent once this activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests sent from WeChat are accepted but do nothing here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        // Only payment responses go on; any other type is dropped without a dialog or finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The code picks the branch: -1 means failure, 0 means success, and any other value,
            // for example -2, falls through to the unfinished-payment warning.
            if (resp.errCode == -1) {//充值失败
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("充值失败")
                        .setContentText("")
                        .setConfirmText("知道了")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            // Confirm and cancel both just finish the activity, so the dialog
                            // cannot leave the screen open.
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                //充值失败
                                WXPayEntryActivity.this.finish();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                //充值失败
                                WXPayEntryActivity.this.finish();
                            }
                        })
                        .show();

            } else if (resp.errCode == 0){//充值成功
                // Subscribers to PayEvent learn of success through the default bus before the
                // screen closes with no dialog.
                EventBus.getDefault().post(new PayEvent(true));
                WXPayEntryActivity.this.finish();
            } else {//未完成支付
                // This warning covers every code except 0 and -1.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("您未完成支付")
                        .setContentText("")
                        .setConfirmText("知道了")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                //关闭
                                WXPayEntryActivity.this.finish();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                //关闭
                                WXPayEntryActivity.this.finish();
                            }
                        })
                        .show();
            }
        }
    }
}
