/*
 * Holds shared constants: preference key names for install, login and user state, success result
 * codes, a storage path, an invoice query suffix and request and result codes for activity
 * results.
 */
package com.valsalor.palmarcity.utils;

/**
 * Constants
 * Description：存放一些常量的参数
 */
public class Constants {
    public static final String PATH = "sdcard/AShunYi";
    /**
     * The same success code appears here in int form and, below, in string form for results that
     * carry it as text.
     */
    public static final int RESULT_CODE_SUCCESS = 0;

    public static final String RESULT_CODE_SUCCESS_OKHTTP = "0";


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String IS_FIRST_INSTALL = "is_first_install";
    public static final String IS_LOGIN = "is_login";
    public static final String TOKEN = "token";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_ID = "user_id";
    public static final String USER_CODE = "user_code";
    public static final String INVOICE_END = "?sign=appInvoice";
    public static final String CALL_GID = "call_gid";
    public static final String CALL_SN = "call_sn";
    public static final int REQUEST_CODE= 0x1;
    public static final int RESULT_CODE= 0x2;
}
