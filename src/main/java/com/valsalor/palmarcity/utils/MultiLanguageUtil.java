/*
 * Stores the chosen language code in PrefUtils and applies it in two places. init and
 * updateLanguage rewrite the application's resource configuration. attachBaseContext gives each
 * screen a context built for that language. init must run before getInstance or attachBaseContext,
 * since both rely on the static instance.
 */
package com.valsalor.palmarcity.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * MultiLanguageUtil
 * Description：保存用户选择的语言（LanguageType 的值），并应用到应用和每个界面
 */
public class MultiLanguageUtil {
    private static final String SAVE_LANGUAGE = "save_language";
    /**
     * Null until init runs; attachBaseContext dereferences it directly.
     */
    private static MultiLanguageUtil instance;
    /**
     * The context passed to init, kept for as long as the instance lives; setConfiguration reads
     * its resources.
     */
    private Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new MultiLanguageUtil(context);
        // Applies the stored language at startup, before any screen asks for it.
        instance.setConfiguration();
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /**
     * The stored type; none stored follows the system.
     */
    public int getLanguageType() {
        String type = PrefUtils.getString(SAVE_LANGUAGE);
        // The stored text always comes from String.valueOf in updateLanguage, so it parses as an
        // int.
        return "".equals(type) ? LanguageType.LANGUAGE_FOLLOW_SYSTEM : Integer.parseInt(type);
    }

    public void updateLanguage(int languageType) {
        // commit writes synchronously, so the setConfiguration call below reads the new value.
        PrefUtils.putString(SAVE_LANGUAGE, String.valueOf(languageType));
        // Only the application's resources change here; open screens keep their contexts until
        // they are created again and pass through attachBaseContext.
        setConfiguration();
    }

    /**
     * Applies the chosen language to the application's resources, which CityApplication.getContext() reads.
     */
    private void setConfiguration() {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes the resources' own Configuration object, then pushes it back with
        // updateConfiguration.
        configuration.setLocale(getLocale(getLanguageType()));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * A context whose resources use the chosen language, for a screen's attachBaseContext.
     */
    public static Context attachBaseContext(Context context) {
        // Copies the configuration so that the passed context's own configuration stays unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(instance.getLanguageType()));
        return context.createConfigurationContext(configuration);
    }

    private static Locale getLocale(int languageType) {
        switch (languageType) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            case LanguageType.LANGUAGE__RUSSIA:
                return new Locale("ru");
            case LanguageType.LANGUAGE_MOXIGE:
                return new Locale("es");
            default:
                // Follow-system and any unknown value use the device locale; Resources.getSystem()
                // is not affected by the app's updateConfiguration.
                return Resources.getSystem().getConfiguration().locale;
        }
    }
}
