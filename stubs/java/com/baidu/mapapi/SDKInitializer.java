// Stand-in for Baidu map's initialiser (com.baidu.mapapi), written for this app's calls.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    /** Consent is the app's affair; this stand-in sends nothing anywhere. */
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** Coordinates are kept as given; BD09LL is the only system the app uses. */
    public static void setCoordType(CoordType coordType) {
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
