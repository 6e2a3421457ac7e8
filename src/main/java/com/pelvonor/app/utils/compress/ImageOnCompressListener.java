/*
 * Compression callbacks, where single-file and batch results use separate onSuccess overloads.
 */
package com.pelvonor.app.utils.compress;

import java.util.List;

/**
 * 
 * 图片压缩回调接口
 */
public interface ImageOnCompressListener {
    void onStart();

    void onSuccess(String compressFilePath);

    void onSuccess(List<String> compressedFiles);

    void onError();
}
