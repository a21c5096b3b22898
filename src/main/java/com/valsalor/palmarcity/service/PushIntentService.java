/*
 * Handles callbacks from the push SDK's intent service. When the SDK reports a client id, the
 * service caches the NotificationManager. It then posts the id, the stored login token and the
 * app's version code to the server in an asynchronous request, toasting any failure. When a
 * transmitted message arrives, its payload bytes become the text of a notification that opens
 * NotificationsListActivity carrying that text. The static mNotificationManager is shared by both
 * paths, while the pid, online-state and command-result callbacks do nothing.
 */
package com.valsalor.palmarcity.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.activity.NotificationsListActivity;
import com.valsalor.palmarcity.bean.LoginBean;
import com.valsalor.palmarcity.bean.okbean.ResultBean;
import com.valsalor.palmarcity.net.RestClient;
import com.valsalor.palmarcity.utils.CommonUtils;
import com.valsalor.palmarcity.utils.PrefUtils;
import com.valsalor.palmarcity.utils.ToastUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import static com.valsalor.palmarcity.utils.Constants.TOKEN;

/**
 * PushIntentService
 * Description：个推推送的通道服务
 */
public class PushIntentService extends GTIntentService {

    public PushIntentService() {
    }

    /**
     * 这个方法在service线程中被回调，返回服务进程 pid
     * @param context
     * @param pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * Every message is posted under this one id, so a newer notification replaces the one still
     * showing instead of stacking beside it.
     */
    public static final int NOTIFY_ID = 0;
    /**
     * Static, so it outlives the service instance; both callbacks assign it before use.
     */
    public static NotificationManager mNotificationManager;
    private NotificationCompat.Builder builder;
    /**
     * 当返回来cid时 会回调该方法
     * @param context  上下文
     * @param clientid clientid就是约定好的id
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.i("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //发送cid 到服务器
        doSendCid(clientid);

    }

    /**
     * Builds the form map from the token saved under the TOKEN preference key, the given client id
     * and the local version code. It then enqueues the call so the calling thread does not wait on
     * the network.
     */
    private void doSendCid(String clientId) {
        //请求服务器
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", PrefUtils.getString(TOKEN));
        maps.put("clientID", clientId);
        maps.put("currentVersion", CommonUtils.getLocalVersionCode(this));
        Call<ResultBean<LoginBean>> call = RestClient.getClient().sendCid(maps);
        call.enqueue(new Callback<ResultBean<LoginBean>>() {
            @Override
            public void onResponse(Response<ResultBean<LoginBean>> response, Retrofit retrofit) {
                // A non-2xx HTTP status falls through silently; only a 2xx whose body reports
                // failure shows the server's message.
                if (response.isSuccess()) {
                    if (response.body().isSuccess()) {
                        //发送成功 响应成功了
                        Log.i("info", "发送cid成功");
                    } else {
                        ToastUtils.showToast(CityApplication.getContext(), response.body().getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures, such as no connection or a timeout, toast the exception
                // message with a network-error suffix.
                ToastUtils.showToast(CityApplication.getContext(), t.getMessage() + ",网络连接错误！");
            }
        });
    }

    /**
     * 接受服务器通道消息
     * @param context
     * @param gtTransmitMessage
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset, which is UTF-8 on
        // Android.
        String message = new String(gtTransmitMessage.getPayload());//自己解析接收的消息
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.push_small);
        builder.setTicker("您收到一条新的通知");
        builder.setAutoCancel(true).setContentTitle("新通知").setContentText(message);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        Intent resultIntent = new Intent(context, NotificationsListActivity.class);

        resultIntent.putExtra("msg", message);
        // With SINGLE_TOP, an already-top NotificationsListActivity receives the intent in onNewIntent instead
        // of a new instance being started.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all messages and
        // overwrites its extras, so tapping the shown notification delivers the latest msg.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);
        // Taken here too: a new process may get a message before onReceiveClientId has run in it.
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // builder.build() snapshots the settings above, and auto-cancel removes the notification
        // once it is tapped.
        mNotificationManager.notify(NOTIFY_ID, builder.build());//通知结构打包成消息往外发


    }



    /**
     * 这里可以处理广播是否在线
     * @param context
     * @param online
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    /**
     * 服务器收到sdk发送的消息后，服务器会返回给sdk一个执行结果，后台可以收到这个结果,由这个回调函数处理
     * @param context
     * @param gtCmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

}
