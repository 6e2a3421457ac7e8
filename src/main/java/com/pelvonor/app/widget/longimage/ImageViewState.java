package com.pelvonor.app.widget.longimage;

import android.graphics.PointF;

/**
 * The scale, centre and orientation an image starts from: the library's ImageViewState.
 */
public class ImageViewState extends com.davemorrissey.labs.subscaleview.ImageViewState {

    public ImageViewState(float scale, PointF center, int orientation) {
        super(scale, center, orientation);
    }
}
