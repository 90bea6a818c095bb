// Stand-in for lib_zxing's initialiser (com.uuzuche.lib_zxing.activity), written for this app's calls.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

import com.uuzuche.lib_zxing.DisplayUtil;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DisplayUtil.screenWidthPx = metrics.widthPixels;
        DisplayUtil.screenHeightPx = metrics.heightPixels;
        DisplayUtil.density = metrics.density;
        DisplayUtil.densityDpi = metrics.densityDpi;
    }
}
