/*
 * Contract for image compressors: one call takes a single File, the other a list of path strings,
 * and both report through the given listener.
 */
package com.pelvonor.app.utils.compress;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * 
 * 图片压缩类接口
 */
public interface Compresser {
    public void compressImage(Context context, File imageFile, ImageOnCompressListener onCompressListener);

    public void compressImages(Context context, List<String> imageList, ImageOnCompressListener onCompressListener);
}
