package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: one wheel of items (each shown with
 * String.valueOf and the first label), opened on the selected option; confirm calls the options
 * listener with the chosen index.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPickerView.this.options.optionsSelectChangeListener != null) {
                    OptionsPickerView.this.options.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i)) + options.labels[0];
        }
        fill(wheel, 0, texts);
        wheel.setValue(Math.max(0, Math.min(options.option1, texts.length - 1)));
    }

    @Override
    protected void onSubmit(View v) {
        // An empty list reports nothing here, while Android-PickerView calls the listener on
        // confirm without checking that the list has items.
        if (!items.isEmpty() && options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
