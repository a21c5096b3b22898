/*
 * Stand-in for the Getui push SDK's PushManager (a plain stand-in: no push server is reached).
 * It remembers the app's push service and intent service, gives this install a client id, and
 * deliver() hands a message payload to the intent service as the push server would.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's entry to push: one instance per process.
 */
public class PushManager {

    private static final String PREFS = "igexin_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the app's push service, in which the SDK would keep its connection.
     */
    public synchronized void initialize(Context context, Class<? extends Service> serviceClass) {
        pushServiceClass = serviceClass;
        context.startService(new Intent(context, serviceClass));
        sendClientId(context);
    }

    /**
     * Remembers the service that receives the push events.
     */
    public synchronized void registerPushIntentService(Context context,
            Class<? extends GTIntentService> serviceClass) {
        intentServiceClass = serviceClass;
        sendClientId(context);
    }

    /**
     * Delivers a message payload to the registered intent service, as the push server does; does
     * nothing before initialize and registerPushIntentService.
     */
    public synchronized void deliver(Context context, byte[] payload) {
        if (pushServiceClass == null || intentServiceClass == null) {
            return;
        }
        context.startService(new Intent(context, intentServiceClass)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
    }

    /**
     * Once both services are known, hands the intent service this install's client id, made once
     * and kept.
     */
    private void sendClientId(Context context) {
        if (pushServiceClass == null || intentServiceClass == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            // The client id is made here from a random UUID and kept in preferences, whereas the
            // SDK gets it from the push server.
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        context.startService(new Intent(context, intentServiceClass)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
