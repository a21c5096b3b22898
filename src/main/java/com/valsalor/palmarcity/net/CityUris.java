/*
 * Holds the server addresses and request paths used by the network code. The host fields are plain
 * public statics and can be reassigned. The paths are compile-time constants, which is what lets
 * RestService name them inside @POST annotations. Each path starts with a slash and is joined to
 * whichever host the client is built on.
 */
package com.valsalor.palmarcity.net;

public class CityUris {
    public CityUris() {
    }

    // ====== Host ======
    public static String BASE_HOST = "https://203.0.113.10";
    /**
     * The two DZFP addresses end in a question mark, so query parameters are appended straight
     * after them.
     */
    public static String DZFP_HOST = "https://einvoice.example:7903/login/?";
    public static String DZFP_GET_DATA = "https://einvoice.example:7903/home/?";
    /**
     * A query fragment rather than a host: it starts with ? and ends with &, so it follows a path
     * and is followed by more key=value pairs.
     */
    public static String CALL_HOST_INVOICE = "?sign=appInvoice&";
    public static String CALL_HOST = "https://203.0.113.10:8081";
    public static String CALL_HOST_BZ = "https://203.0.113.10:8086";

    // ====== Login ======
    // 登录
    public static final String LOGIN = "/app/construction-by-phone-app!login.action";
    // 退出登录
    public static final String EXIT_LOGIN = "/app/construction-by-phone-app!logout.action";
    // 获取验证码
    public static final String GETCODE = "/app/construction-by-phone-app!getValidateCode.action";
    //注册用户
    public static final String REGISTER = "/app/construction-by-phone-app!register.action";
    /**
     * Paths under /app/ share one action class and differ only in the method name after the
     * exclamation mark.
     */
    public static final String FINDPWD = "/app/construction-by-phone-app!findpwd.action";
    public static final String SEND_CID = "/app/construction-by-phone-app!postClientID.action";
    // ====== Home  查询水费缴费 ======
    //查询水费
    public static final String QUERY = "/app/construction-by-phone-app!query.action";

    //获取缴费价格   充值档次
    public static final String QUERYALL = "/app/construction-by-phone-app!queryAll.action";
    public static final String UPDATE = "/app/construction-by-phone-app!getNewClient.action";
    // ====== Pay ======
    //支付接口
    public static final String PAY = "/cgi/rs/charge-service!unifiedOrder.action";
    //支付结果
    public static final String PAY_RESULT = "/cgi/rs/charge-service!getThirdPartyPayResult.action";
    /**
     * The pay paths use the separate /cgi/rs/ prefix and the charge-service action.
     */
    public static final String PAY_RESULT_ALIPAY = "/cgi/rs/charge-service!alipaySynResult.action";
    //查询交费历史
    public static final String QUERYPAY = "/app/construction-by-phone-app!queryInfo.action";
    //banner图
    public static final String GET_BANNER_IMG_URL = "/app/construction-by-phone-app!getImages.action";
    public static final String GETNEWS = "/app/construction-by-phone-app!getNewsList.action";
    public static final String GETNOTIFS = "/app/construction-by-phone-app!notice.action";
    public static final String GET_NEWS_DETAIL = "/app/construction-by-phone-app!getNews.action";
    //获取绑定的户主
    public static final String GET_BIND_LIST = "/app/construction-by-phone-app!getBindUserList.action";
    //获取表计列表
    public static final String GET_METER_LIST = "/app/construction-by-phone-app!getMeters.action";
    //获取小区列表
    public static final String GET_VILLAGE_LIST = "/app/construction-by-phone-app!gethome.action";
    //获取用水分析
    public static final String GET_USE_MONEY = "/app/construction-by-phone-app!analyse.action";

    //绑定
    public static final String USER_BIND = "/app/construction-by-phone-app!binding.action";

    /**
     * The CALL_ paths name .ashx handlers under /api/webservice/ rather than the /app/ action
     * class.
     */
    public static final String CALL_QUERY = "/api/webservice/getworkorderlist.ashx";

    public static final String CALL_QUERY_BZ = "/api/webservice/bzgetorder.ashx";

    public static final String CALL_ZH_QUERY_BZ = "/api/webservice/BZSearch.ashx";

    public static final String CALL_QUERY_SN = "/api/webservice/bzgetsn.ashx";

    public static final String CALL_REPORT = "/api/webservice/completeworkorder.ashx";

    public static final String CALL_APPLY = "/api/webservice/bzpost.ashx";

    /**
     * Unlike the other paths, this one carries its own sign query parameter.
     */
    public static final String CALL_UPLOAD = "/api/webservice/upload.ashx?sign=YOUR_UPLOAD_SIGN";

    public static final String CALL_INVOICE = "/invoice/cis-self-service-invoice.action";
}
