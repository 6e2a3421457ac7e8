package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.ImageResDrawFormat;

import java.lang.reflect.Field;

/**
 * Stand-in for SmartTable's Column (com.bin.david.form, not served): a titled column whose cells
 * show the row objects' field of the given name, as text or through a draw format. A fixed
 * column stays in place when the table scrolls sideways. The stand-in draws no count row (the
 * app hides it), so auto count changes nothing.
 */
public class Column<T> {

    private final String columnName;
    private final String fieldName;
    private final ImageResDrawFormat<T> drawFormat;
    private boolean fixed;
    private int minWidth;
    private int minHeight;

    public Column(String columnName, String fieldName) {
        this(columnName, fieldName, null);
    }

    public Column(String columnName, String fieldName, ImageResDrawFormat<T> drawFormat) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.drawFormat = drawFormat;
    }

    public void setAutoCount(boolean autoCount) {
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isFixed() {
        return fixed;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public ImageResDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    /** This column's field of the row object, read by reflection (null when it has none). */
    @SuppressWarnings("unchecked")
    public T getValue(Object row) {
        for (Class<?> type = row.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
