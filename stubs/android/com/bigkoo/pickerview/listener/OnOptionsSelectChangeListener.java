package com.bigkoo.pickerview.listener;

/**
 * Stand-in for Android-PickerView's change listener: called each time the wheel's choice changes.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
