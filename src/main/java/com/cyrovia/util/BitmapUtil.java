package com.cyrovia.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * Returns a copy of the bitmap scaled by the factor in both directions.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Null in gives null out rather than an exception.
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Filtering smooths the resampled pixels; a scale of 0.5 on 200x100 gives 100x50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
