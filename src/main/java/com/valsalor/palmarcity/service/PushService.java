/*
 * An Android service with no work of its own; because onBind returns null, no client can bind to
 * it.
 */
package com.valsalor.palmarcity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service class the push SDK is initialised with (LoginActivity.startPushService). It binds
 * nothing.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
