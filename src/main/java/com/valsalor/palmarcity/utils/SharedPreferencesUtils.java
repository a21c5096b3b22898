/*
 * Reads and writes values in the private CookieData preferences file. setParam and getParam handle
 * strings only, with an empty string as the default. setParams and getParams handle String,
 * Integer, Boolean, Float and Long, choosing the editor or getter method from the runtime class of
 * the value or default. Every setter opens its own editor and commits it synchronously, and the
 * static sp and editor fields are filled only when the constructor runs.
 */
package com.valsalor.palmarcity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsalor.palmarcity.CityApplication;

/**
 * SharedPreferencesUtils
 * Description：SharedPreferences工具类
 */
public class SharedPreferencesUtils {

    private static SharedPreferences sp;

    private static SharedPreferences.Editor editor;

    private static final String FILE_NAME = "CookieData";

    /**
     * 构造函数
     *
     * @param context  上下文对象
     * @param fileName 文件的名称
     */
    public SharedPreferencesUtils(Context context, String fileName) {
        // Always opens CookieData through the application instance, whatever context and file name
        // are passed.
        sp = CityApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 保存字符串参数
     * 方法1
     *
     * @param ctx
     * @param name
     * @param value
     */
    public static void setParam(Context ctx, String name, String value) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, value);
        // commit writes to disk before returning, so a read right after sees the value.
        editor.commit();
    }


    /**
     * 根据键获取值
     * 方法1
     *
     * @param ctx
     * @param name
     * @return
     */
    public static String getParam(Context ctx, String name) {
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // A key that was never set returns "", not null.
        return sp.getString(name, "");
    }

    /**
     * 保存任意格式的参数
     * 方法2
     *
     * @param key
     * @param mkey
     * @param values
     */
    public static void setParams(Context ctx, String key, String mkey, Object values) {
        // 1.传入的参数类型是object,所以得到的type就是object的类型
        String type = values.getClass().getSimpleName();
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 2.获得编辑者
        SharedPreferences.Editor editor = sp.edit();
        // Dispatch is by simple class name: passing 5 autoboxes to Integer and reaches putInt. A
        // null value throws at getClass, and any other type, such as Double, matches no branch, so
        // the commit writes nothing.
        if ("String".equals(type)) {
            editor.putString(mkey, (String) values);
        } else if ("Integer".equals(type)) {
            editor.putInt(mkey, (Integer) values);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(mkey, (Boolean) values);
        } else if ("Float".equals(type)) {
            editor.putFloat(mkey, (Float) values);
        } else if ("Long".equals(type)) {
            editor.putLong(mkey, (Long) values);
        }
        editor.commit();
    }

    /**
     * 根据键获取值
     * 方法2
     *
     * @param key
     * @param mkey
     * @param defValues
     * @return
     */
    public static Object getParams(Context ctx, String key, String mkey, Object defValues) {
        // defValues fixes both the getter and the result type, so getParams(ctx, k, "n", 0)
        // returns an Integer. If the stored value has another type, SharedPreferences throws
        // ClassCastException.
        String type = defValues.getClass().getSimpleName();
        SharedPreferences sp = ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // 2.defValue表示取不到对应的值，返回的默认值是什么
        if ("String".equals(type)) {
            return sp.getString(mkey, (String) defValues);
        } else if ("Integer".equals(type)) {
            return sp.getInt(mkey, (Integer) defValues);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(mkey, (Boolean) defValues);
        } else if ("Float".equals(type)) {
            return sp.getFloat(mkey, (Float) defValues);
        } else if ("Long".equals(type)) {
            return sp.getLong(mkey, (Long) defValues);
        }
        // Reached only for a default of an unsupported type.
        return null;
    }


}
