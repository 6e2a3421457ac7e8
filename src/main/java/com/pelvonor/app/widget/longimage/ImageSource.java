package com.pelvonor.app.widget.longimage;

import android.graphics.Bitmap;

/**
 * An image for SubsamplingScaleImageView; hands on to the library's ImageSource.
 */
public final class ImageSource {

    private final com.davemorrissey.labs.subscaleview.ImageSource source;

    private ImageSource(com.davemorrissey.labs.subscaleview.ImageSource source) {
        this.source = source;
    }

    /**
     * A bitmap the view may recycle once it no longer needs it.
     */
    public static ImageSource cachedBitmap(Bitmap bitmap) {
        return new ImageSource(com.davemorrissey.labs.subscaleview.ImageSource.cachedBitmap(bitmap));
    }

    com.davemorrissey.labs.subscaleview.ImageSource getSource() {
        return source;
    }
}
