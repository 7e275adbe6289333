package com.cyrovia.view;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Measures text drawn with a paint.
 */
public class TextMeasure {

    /** Advance width of the text. */
    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /** Height of the text's bounding box. */
    public static int getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        // Ink bounds of these glyphs, so the height varies with the text: "ace" is shorter than
        // "Ag".
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
