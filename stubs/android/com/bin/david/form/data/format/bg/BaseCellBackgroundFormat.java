package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for SmartTable's BaseCellBackgroundFormat (com.bin.david.form, not served): fills a
 * cell with the colour getBackGroundColor gives; 0 leaves it unfilled.
 */
public abstract class BaseCellBackgroundFormat<T> implements ICellBackgroundFormat<T> {

    public abstract int getBackGroundColor(T t);

    @Override
    public void drawBackground(Canvas canvas, Rect rect, T t, Paint paint) {
        int color = getBackGroundColor(t);
        if (color != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawRect(rect, paint);
        }
    }
}
