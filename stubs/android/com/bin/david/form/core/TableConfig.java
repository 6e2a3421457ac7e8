/*
 * Keeps SmartTable's drawing options behind setters that return this for chaining;
 * setFixedXSequence and setShowXSequence ignore their argument here, while SmartTable's
 * TableConfig stores both values.
 */
package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.format.grid.BaseGridFormat;
import com.bin.david.form.data.style.FontStyle;

/**
 * Stand-in for SmartTable's TableConfig (com.bin.david.form, not served): how SmartTable draws
 * its table. The X sequence (column letters) is not drawn by the stand-in, so fixing it changes
 * nothing.
 */
public class TableConfig {

    FontStyle columnTitleStyle;
    boolean showTableTitle = true;
    boolean showYSequence = true;
    boolean fixedYSequence;
    int horizontalPadding = 10;
    int verticalPadding = 10;
    BaseGridFormat gridFormat = new BaseGridFormat();
    ICellBackgroundFormat<CellInfo> contentCellBackgroundFormat;

    public TableConfig setColumnTitleStyle(FontStyle columnTitleStyle) {
        this.columnTitleStyle = columnTitleStyle;
        return this;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }

    public TableConfig setTableGridFormat(BaseGridFormat gridFormat) {
        this.gridFormat = gridFormat;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(ICellBackgroundFormat<CellInfo> format) {
        this.contentCellBackgroundFormat = format;
        return this;
    }

    public TableConfig setFixedYSequence(boolean fixedYSequence) {
        this.fixedYSequence = fixedYSequence;
        return this;
    }

    public TableConfig setFixedXSequence(boolean fixedXSequence) {
        return this;
    }

    public TableConfig setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        return this;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        return this;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        this.showYSequence = showYSequence;
        return this;
    }
}
