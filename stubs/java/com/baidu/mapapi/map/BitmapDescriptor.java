// Stand-in for Baidu map's image handle (com.baidu.mapapi.map), written for this app's calls.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final View view;

    BitmapDescriptor(Bitmap bitmap, View view) {
        this.bitmap = bitmap;
        this.view = view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The view the image was drawn from, if any. */
    public View getView() {
        return view;
    }
}
