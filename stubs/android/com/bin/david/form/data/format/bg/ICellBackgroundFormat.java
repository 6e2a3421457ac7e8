package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for SmartTable's ICellBackgroundFormat (com.bin.david.form, not served): paints a
 * cell's background.
 */
public interface ICellBackgroundFormat<T> {
    void drawBackground(Canvas canvas, Rect rect, T t, Paint paint);
}
