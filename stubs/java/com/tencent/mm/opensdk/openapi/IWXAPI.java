// Stand-in for the WeChat SDK's API (a plain stand-in: no WeChat app or payment is reached).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The app's link to WeChat.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /** Sends a request; WeChat answers by starting the app's entry activity. */
    boolean sendReq(BaseReq req);

    /** Hands the answer carried by the intent to the handler; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
