/*
 * Stand-in for the WeChat SDK's WXAPIFactory (a plain stand-in: no WeChat app or payment is
 * reached). A pay request is answered as WeChat returning to the app: the app's
 * <package>.wxapi.WXPayEntryActivity is started with the pay response in its extras. The answer
 * is unpaid (cancelled by the user, errCode -2) unless a test sets the next one with
 * setNextPayResult.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Makes the app's link to WeChat.
 */
public final class WXAPIFactory {

    private static final String EXTRA_TYPE = "com.tencent.mm.opensdk.TYPE";
    private static final String EXTRA_ERR_CODE = "com.tencent.mm.opensdk.ERR_CODE";
    /** The user cancelled: the answer when no test has set one. */
    private static final int ERR_USER_CANCEL = -2;

    private static Integer nextPayResult;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored here; the SDK binds the link to the app id and,
        // when asked, checks the WeChat app's signature.
        return new WXApi(context);
    }

    /**
     * For tests: the errCode of the next pay answer only (0 paid, -1 failed, -2 cancelled).
     */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takePayResult() {
        int errCode = nextPayResult != null ? nextPayResult : ERR_USER_CANCEL;
        nextPayResult = null;
        return errCode;
    }

    /**
     * The link, bound to the context that made it.
     */
    private static class WXApi implements IWXAPI {

        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        /** There is no WeChat app to register with. */
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only pay requests are answered here, whereas the SDK forwards other request types to
            // WeChat as well.
            if (req == null || req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            String app = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(app, app + ".wxapi.WXPayEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, takePayResult());
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            handler.onResp(new PayResp(intent.getIntExtra(EXTRA_TYPE, 0),
                    intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL)));
            return true;
        }
    }

    /**
     * WeChat's answer as the entry activity receives it.
     */
    private static class PayResp extends BaseResp {

        private final int type;

        PayResp(int type, int errCode) {
            this.type = type;
            this.errCode = errCode;
        }

        @Override
        public int getType() {
            return type;
        }
    }
}
