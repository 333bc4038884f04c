package com.prirara.app.reader02.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageUtil {

    /**
     * A copy of src with watermark drawn in its bottom-right corner, paddingRight and
     * paddingBottom dp away from the edges.
     */
    public static Bitmap createWaterMaskRightBottom(Context context, Bitmap src, Bitmap watermark, int paddingRight, int paddingBottom) {
        if (src == null) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // A mutable copy, because a Canvas can only draw on a mutable bitmap. src itself is left
        // unchanged.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Paddings are in dp and are turned into pixels. Example: a 1080-pixel-wide src, a
        // 200-pixel watermark and 10 dp at density 3 put the watermark's left edge at 1080 - 200 -
        // 30 = 850.
        canvas.drawBitmap(watermark,
                result.getWidth() - watermark.getWidth() - paddingRight * density,
                result.getHeight() - watermark.getHeight() - paddingBottom * density, null);
        return result;
    }
}
