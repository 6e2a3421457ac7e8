package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

/**
 * Stand-in for SmartTable's CellInfo (com.bin.david.form, not served): the content cell being
 * drawn, handed to the background and grid formats.
 */
public class CellInfo {
    public Object data;
    public int row;
    public int col;
    public Column column;
    public String value;
}
