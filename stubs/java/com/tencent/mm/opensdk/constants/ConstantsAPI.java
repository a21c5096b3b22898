// Stand-in for the WeChat SDK's constants (a plain stand-in: no WeChat app or payment is reached).
package com.tencent.mm.opensdk.constants;

/**
 * Request and response types.
 */
public final class ConstantsAPI {

    /** The type of a pay request and its response. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
