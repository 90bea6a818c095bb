package com.ns.easycheck.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class UtilsContext {

    private static Context context;

    public static void init(Context context) {
        UtilsContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
