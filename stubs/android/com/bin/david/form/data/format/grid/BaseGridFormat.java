package com.bin.david.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

/**
 * Stand-in for SmartTable's BaseGridFormat (com.bin.david.form, not served): draws the table's
 * grid, a full frame round every cell and one round the table.
 */
public class BaseGridFormat {

    public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    public void drawColumnTitleGrid(Canvas canvas, Rect rect, Column column, int col, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    public void drawSequenceGrid(Canvas canvas, Rect rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }

    public void drawTableBorderGrid(Canvas canvas, int left, int top, int right, int bottom, Paint paint) {
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
