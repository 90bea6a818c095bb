package com.ns.easycheck.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login fields and settings, in a preferences file of their own (the offline caches live in
 * SPStaticUtils' file, which "清除离线数据" clears).
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "easycheck";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, object.toString());
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultObject.toString());
    }
}
