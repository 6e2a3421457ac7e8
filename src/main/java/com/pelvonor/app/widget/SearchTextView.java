package com.pelvonor.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.pelvonor.app.R;

/**
 * A search result's text with the search key highlighted.
 */
public class SearchTextView extends AppCompatTextView {

    public SearchTextView(Context context) {
        super(context);
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows text with every occurrence of key (ignoring case) in the highlight colour. A null text
     * shows nothing; a null or empty key highlights nothing.
     */
    public void setSpecifiedTextsColor(String text, String key) {
        if (text == null) {
            setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(key)) {
            int color = getResources().getColor(R.color.color_DEB654);
            String lowerText = text.toLowerCase();
            String lowerKey = key.toLowerCase();
            int index = lowerText.indexOf(lowerKey);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = lowerText.indexOf(lowerKey, index + key.length());
            }
        }
        setText(spannable);
    }
}
