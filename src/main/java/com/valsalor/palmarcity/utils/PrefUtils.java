/*
 * Reads and writes string and boolean values in one private SharedPreferences file, always opened
 * through the application context. Writes use commit, so a value is on disk and readable as soon
 * as put returns.
 */
package com.valsalor.palmarcity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsalor.palmarcity.CityApplication;

/**
 * PrefUtils
 * Description：应用配置（token、登录状态、用户信息等）统一保存在一个SharedPreferences文件中
 */
public class PrefUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences getSp() {
        // Fetched on every call; the platform returns the same cached instance for the same file
        // name.
        return CityApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields an empty string.
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // commit writes to disk on the calling thread and blocks until the write is done.
        getSp().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }
}
