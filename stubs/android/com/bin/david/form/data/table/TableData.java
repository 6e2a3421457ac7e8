package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.sequence.NumberSequenceFormat;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for SmartTable's TableData (com.bin.david.form, not served): the table's name, its
 * row objects and its columns in order, and the row-number format. The stand-in draws no count
 * row (the app hides it).
 */
public class TableData<T> {

    private final String tableName;
    private final List<T> data;
    private final List<Column> columns;
    private NumberSequenceFormat ySequenceFormat = new NumberSequenceFormat();

    public TableData(String tableName, List<T> data, Column... columns) {
        this.tableName = tableName;
        this.data = data;
        this.columns = Arrays.asList(columns);
    }

    public void setShowCount(boolean showCount) {
    }

    public void setYSequenceFormat(NumberSequenceFormat ySequenceFormat) {
        this.ySequenceFormat = ySequenceFormat;
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return data;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public NumberSequenceFormat getYSequenceFormat() {
        return ySequenceFormat;
    }
}
