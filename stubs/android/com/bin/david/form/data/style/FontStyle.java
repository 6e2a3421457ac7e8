package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Stand-in for SmartTable's FontStyle (com.bin.david.form, not served): a text size in sp and a
 * colour.
 */
public class FontStyle {

    private final float textSizePx;
    private final int textColor;

    public FontStyle(Context context, int sp, int textColor) {
        this.textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        this.textColor = textColor;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSizePx);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
    }
}
