package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: one wheel for each field that the type
 * turns on (year, month, day, hour, minute, second), each value shown with its label, opened on
 * the given date. A choice outside the given range moves back to its nearest end. Confirm calls
 * the time listener with the chosen date.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] fieldWheels = new NumberPicker[FIELDS.length];
    private final Calendar current;

    public TimePickerView(PickerOptions options) {
        super(options);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp();
        int firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel takes its bounds from the range. The month, day and time wheels
        // always span their full range, and a choice past either end snaps back. The library
        // narrows those wheels at the range's first and last year.
        int[] mins = {firstYear, 1, 1, 0, 0, 0};
        int[] maxs = {lastYear, 12, current.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int field = i;
            fieldWheels[i] = addWheel();
            fill(fieldWheels[i], mins[i], texts(mins[i], maxs[i], options.labels[i]));
            fieldWheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    change(field, newVal);
                }
            });
        }
        showCurrent();
    }

    private static String[] texts(int min, int max, String label) {
        String[] texts = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            texts[v - min] = v + label;
        }
        return texts;
    }

    private void change(int index, int shown) {
        int value = index == 1 ? shown - 1 : shown;
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[index], value);
        if (index != 2) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        showCurrent();
    }

    private void clamp() {
        if (options.startDate != null && current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    private void showCurrent() {
        NumberPicker days = fieldWheels[2];
        int lastDay = current.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (days != null && days.getMaxValue() != lastDay) {
            fill(days, 1, texts(1, lastDay, options.labels[2]));
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (fieldWheels[i] != null) {
                int value = current.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                if (fieldWheels[i].getValue() != value) {
                    fieldWheels[i].setValue(value);
                }
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
