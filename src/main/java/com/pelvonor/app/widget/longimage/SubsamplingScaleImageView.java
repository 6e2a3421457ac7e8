package com.pelvonor.app.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable, pannable view for long images: the library's SubsamplingScaleImageView, taking this
 * package's ImageSource and ImageViewState.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImage(ImageSource imageSource, ImageViewState state) {
        setImage(imageSource.getSource(), state);
    }
}
