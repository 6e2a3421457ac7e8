package com.pelvonor.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one decimal point and two decimals. An edit that would break
 * this is dropped.
 */
public class MoneyValueFilter implements InputFilter {

    /**
     * The field's text as last seen by its watcher.
     */
    private String content = "";

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text the edit would give; dest is the field's text at this moment, which the
        // watcher handed over as content after the previous edit.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.matches("\\d*(\\.\\d{0,2})?")) {
            return null;
        }
        return "";
    }
}
