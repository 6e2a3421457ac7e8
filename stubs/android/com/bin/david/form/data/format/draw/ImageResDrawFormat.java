/*
 * Holds a fixed image size and draws each cell's drawable centred in its rectangle, leaving the
 * cell blank when ContextCompat returns no drawable.
 */
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Stand-in for SmartTable's ImageResDrawFormat (com.bin.david.form, not served): draws each cell
 * of its column as the image resource that getResourceID gives, at the given size, centred.
 */
public abstract class ImageResDrawFormat<T> {

    private final int imageWidth;
    private final int imageHeight;

    public ImageResDrawFormat(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    protected abstract Context getContext();

    protected abstract int getResourceID(T t, String value, int position);

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void draw(Canvas canvas, Rect rect, T t, String value, int position) {
        Drawable image = ContextCompat.getDrawable(getContext(), getResourceID(t, value, position));
        if (image == null) {
            return;
        }
        int left = rect.centerX() - imageWidth / 2;
        int top = rect.centerY() - imageHeight / 2;
        image.setBounds(left, top, left + imageWidth, top + imageHeight);
        image.draw(canvas);
    }
}
