package com.pelvonor.app.bean;

/**
 * Width and height in pixels of the thumbnail an image viewer was opened from.
 */
public class ImageSize {
    private int width;
    private int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
