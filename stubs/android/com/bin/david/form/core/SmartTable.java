package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.ImageResDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Stand-in for SmartTable (com.bin.david.form.core.SmartTable), which no registry serves: a view
 * that draws a TableData as a table: an optional table title, the column titles, one row per
 * data object (its fields read by the columns, as text or through the column's draw format), the
 * row numbers down the left side, cell backgrounds and grid from the config. It scrolls by drag;
 * fixed columns and a fixed row-number column stay in place sideways; with zoom on, a pinch
 * scales it between the given limits.
 */
public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private final FontStyle contentStyle;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cellPaint = new Paint();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final CellInfo cellInfo = new CellInfo();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    private TableData<T> tableData;
    private int[] colWidths = new int[0];
    private int[] rowHeights = new int[0];
    private int titleHeight;
    private int columnTitleHeight;
    private int sequenceWidth;
    private int tableWidth;
    private int tableHeight;

    private boolean zoomEnabled;
    private float minZoom = 1;
    private float maxZoom = 1;
    private float zoom = 1;
    private float scrollXPx;
    private float scrollYPx;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentStyle = new FontStyle(context, 13, 0xFF333333);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // In this stub only a drag scrolls the table, and it stops where the finger lifts.
            // SmartTable keeps scrolling after a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollXPx += distanceX;
                scrollYPx += distanceY;
                clampScroll();
                invalidate();
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (zoomEnabled) {
                    zoom = Math.max(minZoom, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                    clampScroll();
                    invalidate();
                }
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public void setZoom(boolean zoom, float maxZoom, float minZoom) {
        this.zoomEnabled = zoom;
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
        this.zoom = Math.max(minZoom, Math.min(maxZoom, this.zoom));
        invalidate();
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        measureTable();
        requestLayout();
        invalidate();
    }

    private FontStyle titleStyle() {
        return config.columnTitleStyle != null ? config.columnTitleStyle : contentStyle;
    }

    private int textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private int textWidth(String text) {
        return (int) Math.ceil(textPaint.measureText(text));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private void measureTable() {
        List<Column> columns = tableData.getColumns();
        List<T> rows = tableData.getT();
        int hp = config.horizontalPadding;
        int vp = config.verticalPadding;
        colWidths = new int[columns.size()];
        rowHeights = new int[rows.size()];

        titleStyle().fillPaint(textPaint);
        columnTitleHeight = textHeight() + 2 * vp;
        for (int c = 0; c < columns.size(); c++) {
            colWidths[c] = Math.max(columns.get(c).getMinWidth(), textWidth(columns.get(c).getColumnName()) + 2 * hp);
        }
        titleHeight = config.showTableTitle ? textHeight() + 2 * vp : 0;

        contentStyle.fillPaint(textPaint);
        for (int r = 0; r < rows.size(); r++) {
            int height = textHeight() + 2 * vp;
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                ImageResDrawFormat format = column.getDrawFormat();
                int w = format != null ? format.getImageWidth() + 2 * hp
                        : textWidth(text(column.getValue(rows.get(r)))) + 2 * hp;
                int h = format != null ? format.getImageHeight() + 2 * vp : textHeight() + 2 * vp;
                colWidths[c] = Math.max(colWidths[c], w);
                height = Math.max(height, Math.max(h, column.getMinHeight()));
            }
            rowHeights[r] = height;
        }
        sequenceWidth = 0;
        if (config.showYSequence) {
            for (int i = 1; i <= rows.size() + 1; i++) {
                sequenceWidth = Math.max(sequenceWidth, textWidth(tableData.getYSequenceFormat().format(i)) + 2 * hp);
            }
        }
        tableWidth = sequenceWidth;
        for (int w : colWidths) {
            tableWidth += w;
        }
        tableHeight = titleHeight + columnTitleHeight;
        for (int h : rowHeights) {
            tableHeight += h;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(tableWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(tableHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampScroll();
    }

    private void clampScroll() {
        scrollXPx = Math.max(0, Math.min(scrollXPx, tableWidth * zoom - getWidth()));
        scrollYPx = Math.max(0, Math.min(scrollYPx, tableHeight * zoom - getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        canvas.save();
        canvas.scale(zoom, zoom);
        float sx = scrollXPx / zoom;
        float sy = scrollYPx / zoom;
        int top = Math.round(-sy);
        if (config.showTableTitle) {
            rect.set(0, top, (int) Math.min(tableWidth, getWidth() / zoom), top + titleHeight);
            titleStyle().fillPaint(textPaint);
            drawText(canvas, tableData.getTableName());
            top += titleHeight;
        }
        // the scrolling columns first, then the fixed ones over them
        drawColumns(canvas, top, sx, false);
        drawColumns(canvas, top, sx, true);
        grid();
        config.gridFormat.drawTableBorderGrid(canvas, 0, Math.round(-sy),
                (int) Math.min(tableWidth - sx, getWidth() / zoom), Math.round(tableHeight - sy), gridPaint);
        canvas.restore();
    }

    private void drawColumns(Canvas canvas, int top, float sx, boolean fixedPass) {
        List<Column> columns = tableData.getColumns();
        int x = 0;
        if (sequenceWidth > 0) {
            if (config.fixedYSequence == fixedPass) {
                drawSequence(canvas, fixedPass ? 0 : Math.round(-sx), top);
            }
            x += sequenceWidth;
        }
        for (int c = 0; c < columns.size(); c++) {
            if (columns.get(c).isFixed() == fixedPass) {
                drawColumn(canvas, c, fixedPass ? x : Math.round(x - sx), top);
            }
            x += colWidths[c];
        }
    }

    private void drawSequence(Canvas canvas, int x, int top) {
        int y = top;
        for (int i = 0; i <= rowHeights.length; i++) {
            int h = i == 0 ? columnTitleHeight : rowHeights[i - 1];
            rect.set(x, y, x + sequenceWidth, y + h);
            fillCell(canvas);
            contentStyle.fillPaint(textPaint);
            drawText(canvas, tableData.getYSequenceFormat().format(i + 1));
            config.gridFormat.drawSequenceGrid(canvas, rect, grid());
            y += h;
        }
    }

    @SuppressWarnings("unchecked")
    private void drawColumn(Canvas canvas, int c, int x, int top) {
        Column column = tableData.getColumns().get(c);
        List<T> rows = tableData.getT();
        rect.set(x, top, x + colWidths[c], top + columnTitleHeight);
        fillCell(canvas);
        titleStyle().fillPaint(textPaint);
        drawText(canvas, column.getColumnName());
        config.gridFormat.drawColumnTitleGrid(canvas, rect, column, c, grid());
        int y = top + columnTitleHeight;
        for (int r = 0; r < rows.size(); r++) {
            Object value = column.getValue(rows.get(r));
            rect.set(x, y, x + colWidths[c], y + rowHeights[r]);
            fillCell(canvas);
            cellInfo.data = rows.get(r);
            cellInfo.row = r;
            cellInfo.col = c;
            cellInfo.column = column;
            cellInfo.value = text(value);
            if (config.contentCellBackgroundFormat != null) {
                config.contentCellBackgroundFormat.drawBackground(canvas, rect, cellInfo, cellPaint);
            }
            ImageResDrawFormat format = column.getDrawFormat();
            if (format != null) {
                format.draw(canvas, rect, value, cellInfo.value, r);
            } else {
                contentStyle.fillPaint(textPaint);
                drawText(canvas, cellInfo.value);
            }
            config.gridFormat.drawContentGrid(canvas, c, r, rect, cellInfo, grid());
            y += rowHeights[r];
        }
    }

    private void fillCell(Canvas canvas) {
        cellPaint.setStyle(Paint.Style.FILL);
        cellPaint.setColor(Color.WHITE);
        canvas.drawRect(rect, cellPaint);
    }

    private void drawText(Canvas canvas, String text) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    /** The grid paint, reset each time because a grid format may change it. */
    private Paint grid() {
        gridPaint.reset();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0xFFDDDDDD);
        gridPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        return gridPaint;
    }
}
