/*
 * Declares the Retrofit calls the app makes. Every method posts a form-encoded body built from the
 * given map, one field per entry, to the CityUris path named in its @POST annotation. Each method
 * returns an unstarted Call, which the caller runs with enqueue or execute. Most replies are
 * parsed into a ResultBean wrapping the named payload type, which is the shape MyCallBack expects.
 */
package com.valsalor.palmarcity.net;

import com.valsalor.palmarcity.bean.BindBean;
import com.valsalor.palmarcity.bean.CallBean;
import com.valsalor.palmarcity.bean.ChongzhiStyleBean;
import com.valsalor.palmarcity.bean.CommonBean;
import com.valsalor.palmarcity.bean.CountBean;
import com.valsalor.palmarcity.bean.LoginBean;
import com.valsalor.palmarcity.bean.MeterBean;
import com.valsalor.palmarcity.bean.NewsBean;
import com.valsalor.palmarcity.bean.QueryPayBean;
import com.valsalor.palmarcity.bean.UpdateBean;
import com.valsalor.palmarcity.bean.UserBindBean;
import com.valsalor.palmarcity.bean.VillageBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Call;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Retrofit builds the implementation of this interface; the annotations on each method fully
 * define its request.
 */
public interface RestService {
    //获取验证码
    @FormUrlEncoded
    @POST(CityUris.GETCODE)
    Call<ResultBean<LoginBean>> getCode(@FieldMap Map<String, Object> params);

    //登录接口
    @FormUrlEncoded
    @POST(CityUris.LOGIN)
    Call<ResultBean<LoginBean>> login(@FieldMap Map<String, Object> params);

    //注册
    @FormUrlEncoded
    @POST(CityUris.REGISTER)
    Call<ResultBean<LoginBean>> register(@FieldMap Map<String, Object> params);

    //找回密码
    @FormUrlEncoded
    @POST(CityUris.FINDPWD)
    Call<ResultBean<String>> findPwd(@FieldMap Map<String, Object> params);
    //发送推送id
    @FormUrlEncoded
    @POST(CityUris.SEND_CID)
    Call<ResultBean<LoginBean>> sendCid(@FieldMap Map<String, Object> params);

    //退出登录
    @FormUrlEncoded
    @POST(CityUris.EXIT_LOGIN)
    Call<ResultBean<String>> exitLogin(@FieldMap Map<String, Object> params);

    //查询水费欠费
    @FormUrlEncoded
    @POST(CityUris.QUERY)
    Call<ResultBean<ArrayList<ChongzhiStyleBean>>> query(@FieldMap Map<String, Object> params);

    /**
     * query and queryALL both decode a ChongzhiStyleBean list; only the path differs.
     */
    @FormUrlEncoded
    @POST(CityUris.QUERYALL)
    Call<ResultBean<ArrayList<ChongzhiStyleBean>>> queryALL(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(CityUris.QUERYPAY)
    Call<ResultBean<ArrayList<QueryPayBean>>> queryPay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(CityUris.PAY_RESULT)
    Call<ResultBean<String>> pay_result(@FieldMap Map<String, Object> params);

    /**
     * pay_result gets a String payload, while this Alipay variant returns a Boolean inside its
     * ResultBean.
     */
    @FormUrlEncoded
    @POST(CityUris.PAY_RESULT_ALIPAY)
    Call<ResultBean<Boolean>> pay_result_alipay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(CityUris.GET_BANNER_IMG_URL)
    Call<ResultBean<ArrayList<CommonBean>>> getBannerUrlList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(CityUris.GETNEWS)
    Call<ResultBean<ArrayList<NewsBean>>> getNews(@FieldMap Map<String, Object> params);

    /**
     * Notices reuse NewsBean, so getNews and getNotifs replies share one item type.
     */
    @FormUrlEncoded
    @POST(CityUris.GETNOTIFS)
    Call<ResultBean<ArrayList<NewsBean>>> getNotifs(@FieldMap Map<String, Object> params);
    /**
     * Unlike the two list calls above, the news detail returns a String payload.
     */
    @FormUrlEncoded
    @POST(CityUris.GET_NEWS_DETAIL)
    Call<ResultBean<String>> getNewsDetail(@FieldMap Map<String, Object> params);

    //获取绑定的户主
    @FormUrlEncoded
    @POST(CityUris.GET_BIND_LIST)
    Call<ResultBean<ArrayList<BindBean>>> getBindList(@FieldMap Map<String, Object> params);

    //获取表计列表
    @FormUrlEncoded
    @POST(CityUris.GET_METER_LIST)
    Call<ResultBean<ArrayList<MeterBean>>> getMeterList(@FieldMap Map<String, Object> params);
    //获取小区
    @FormUrlEncoded
    @POST(CityUris.GET_VILLAGE_LIST)
    Call<ResultBean<ArrayList<VillageBean>>> requestVillage(@FieldMap Map<String, Object> params);

    //获取用水分析
    @FormUrlEncoded
    @POST(CityUris.GET_USE_MONEY)
    Call<ResultBean<CountBean>> getUseMoeny(@FieldMap Map<String, Object> params);

    //绑定
    @FormUrlEncoded
    @POST(CityUris.USER_BIND)
    Call<ResultBean<UserBindBean>> userBind(@FieldMap Map<String, Object> params);

    /**
     * callReport and selectProgress return a bare CallBean, not a ResultBean, so MyCallBack's
     * Callback<ResultBean<T>> type does not fit them and callers need their own Callback.
     */
    @FormUrlEncoded
    @POST(CityUris.CALL_REPORT)
    Call<CallBean> callReport(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST(CityUris.CALL_QUERY)
    Call<CallBean> selectProgress(@FieldMap Map<String, Object> options);

    //版本更新接口
    @FormUrlEncoded
    @POST(CityUris.UPDATE)
    Call<ResultBean<UpdateBean>> appUpdate(@FieldMap Map<String, Object> params);
}
