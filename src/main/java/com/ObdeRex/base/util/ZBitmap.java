package com.ObdeRex.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

/**
 * Bitmap helpers for pictures larger than the screen.
 */
public class ZBitmap {

    private ZBitmap() { /* Hidden constructor */ }

    /**
     * Decodes drawableId halved as often as it stays at least the screen's size, so a big picture
     * costs about a screen's worth of memory.
     */
    public static BitmapDrawable handleBigImg(Context context, int drawableId) {
        Resources res = context.getResources();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Reads only the size into opts.outWidth and opts.outHeight; no pixels are decoded.
        BitmapFactory.decodeResource(res, drawableId, opts);

        DisplayMetrics dm = res.getDisplayMetrics();
        int sampleSize = 1;
        // e.g. a 4320x7680 picture on a 1080x1920 screen: 2 gives 2160x3840, 4 gives 1080x1920, 8
        // would give 540 wide, so it stops at 4.
        while (opts.outWidth / (sampleSize * 2) >= dm.widthPixels
                && opts.outHeight / (sampleSize * 2) >= dm.heightPixels) {
            sampleSize *= 2;
        }
        // Only powers of two are used, the sizes the decoder subsamples by exactly.
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        return new BitmapDrawable(res, BitmapFactory.decodeResource(res, drawableId, opts));
    }
}
