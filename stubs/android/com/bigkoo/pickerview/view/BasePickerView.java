package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for Android-PickerView's base picker: a dialog window (at the bottom of the screen,
 * or centred when isDialog is set) holding a bar with cancel, title and confirm, above a row of
 * wheels (Android NumberPickers). Confirm hands the choice to the subclass, then closes.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    private final LinearLayout root;
    private final LinearLayout wheels;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        final Context context = options.context;
        int pad = dp(12);

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(options.cancelText, options.cancelColor, pad);
        TextView title = barText(options.titleText, Color.BLACK, pad);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(options.submitText, options.submitColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Paint dividerPaint = new Paint();
        dividerPaint.setColor(options.dividerColor);
        dividerPaint.setStrokeWidth(Math.max(1, dp(1)));
        // the selection band of a NumberPicker is its middle third: mark it in the divider colour
        wheels = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                int h = getHeight();
                canvas.drawLine(0, h / 3f, getWidth(), h / 3f, dividerPaint);
                canvas.drawLine(0, h * 2 / 3f, getWidth(), h * 2 / 3f, dividerPaint);
            }
        };
        wheels.setPadding(pad, 0, pad, 0);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(submit);
                dismiss();
            }
        });
    }

    private TextView barText(String text, int color, int pad) {
        TextView tv = new TextView(options.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    protected int dp(float value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Adds one wheel to the row, styled from the options. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(options.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the wheels keep NumberPicker's own text size and divider, so
        // contentTextSize has no effect there. The library applies contentTextSize on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                    options.context.getResources().getDisplayMetrics()));
            wheel.setSelectionDividerHeight(0);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Gives a wheel the values min..min+texts.length-1, shown as texts. */
    protected static void fill(NumberPicker wheel, int min, String[] texts) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(min + texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setWrapSelectorWheel(false);
    }

    /** Called when confirm is clicked, with the confirm view. */
    protected abstract void onSubmit(View v);

    /**
     * This stub always opens a Dialog window, docked at the bottom unless isDialog is set. In its
     * non-dialog mode the library instead adds the picker as an overlay view on the activity's
     * decor view.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(options.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                if (!options.isDialog) {
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
