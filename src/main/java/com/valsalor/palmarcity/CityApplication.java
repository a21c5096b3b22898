/*
 * Starts the app's shared services when the process starts. It stores itself in a static field,
 * then sets up the LitePal database and the chosen language, so any class can reach a context
 * afterwards.
 */
package com.valsalor.palmarcity;

import android.app.Application;
import android.content.Context;

import com.valsalor.palmarcity.utils.MultiLanguageUtil;

import org.litepal.LitePal;

/**
 * The application: keeps itself and its context for the code that has no other context at hand.
 */
public class CityApplication extends Application {
    /**
     * Set in onCreate, so getContext and getInstance return null until the application has been
     * created.
     */
    private static CityApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        MultiLanguageUtil.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static CityApplication getInstance() {
        return instance;
    }
}
