package com.valsalor.palmarcity;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps itself and its context for the code that has no other context at hand.
 */
public class CityApplication extends Application {
    private static CityApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static CityApplication getInstance() {
        return instance;
    }
}
