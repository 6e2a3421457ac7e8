package com.bin.david.form.data.format.sequence;

/**
 * Stand-in for SmartTable's NumberSequenceFormat (com.bin.david.form, not served): the text of
 * the row numbers down the table's left side. Number 1 is the column-title row, the data rows
 * follow from 2.
 */
public class NumberSequenceFormat {

    public String format(Integer position) {
        return String.valueOf(position);
    }
}
