package com.bin.david.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

/**
 * Stand-in for SmartTable's BaseAbstractGridFormat (com.bin.david.form, not served): a grid whose
 * lines the subclass turns on per cell: a cell's right edge (vertical) and bottom edge
 * (horizontal), a column title's right edge; the table frame closes the outer edges.
 */
public abstract class BaseAbstractGridFormat extends BaseGridFormat {

    protected abstract boolean isShowVerticalLine(int col, int row, CellInfo cellInfo);

    protected abstract boolean isShowHorizontalLine(int col, int row, CellInfo cellInfo);

    protected abstract boolean isShowColumnTitleVerticalLine(int col, Column column);

    @Override
    public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint) {
        if (isShowVerticalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
        }
        if (isShowHorizontalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        }
    }

    @Override
    public void drawColumnTitleGrid(Canvas canvas, Rect rect, Column column, int col, Paint paint) {
        if (isShowColumnTitleVerticalLine(col, column)) {
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
        }
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
    }
}
