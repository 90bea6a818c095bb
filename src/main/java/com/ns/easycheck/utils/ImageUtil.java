package com.ns.easycheck.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Watermarks for picked photos. Both methods return a new bitmap and leave src untouched, so the
 * caller may recycle the result.
 */
public class ImageUtil {

    /**
     * Draws watermark at the top right of a copy of src, paddingRight and paddingTop pixels away
     * from the edges.
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap src, Bitmap watermark, int paddingRight, int paddingTop) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, src.getWidth() - watermark.getWidth() - paddingRight, paddingTop, null);
        return result;
    }

    /**
     * Scales src to 60% and writes the current date and time at the bottom right.
     */
    public static Bitmap createWaterMaskByDate(Bitmap src) {
        int width = Math.max(1, Math.round(src.getWidth() * 0.6f));
        int height = Math.max(1, Math.round(src.getHeight() * 0.6f));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.max(width, height) / 30f);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        canvas.drawText(DateUtil.getThisTime(), width - margin, height - margin, paint);
        return result;
    }
}
