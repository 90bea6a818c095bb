// Stand-in for lib_zxing's display values (com.uuzuche.lib_zxing), written for this app's calls.
package com.uuzuche.lib_zxing;

/** Display values kept by ZXingLibrary.initDisplayOpinion. */
public class DisplayUtil {
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;
    public static int densityDpi;
}
