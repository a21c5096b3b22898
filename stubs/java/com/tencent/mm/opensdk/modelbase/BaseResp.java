// Stand-in for the WeChat SDK's response base (a plain stand-in: no WeChat app or payment is reached).
package com.tencent.mm.opensdk.modelbase;

/**
 * WeChat's answer to a request: errCode 0 done, -1 failed, -2 cancelled by the user.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
