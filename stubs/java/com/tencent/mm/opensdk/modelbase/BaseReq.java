// Stand-in for the WeChat SDK's request base (a plain stand-in: no WeChat app or payment is reached).
package com.tencent.mm.opensdk.modelbase;

/**
 * A request sent to WeChat.
 */
public abstract class BaseReq {

    public abstract int getType();
}
