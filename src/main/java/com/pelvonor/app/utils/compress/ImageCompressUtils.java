/*
 * Front end that forwards compression requests to a replaceable Compresser, which defaults to
 * LubanCompresser, and passes along whatever listener is set. Set the compresser and listener
 * before calling compressImage or compressImages, since each call reads the current fields.
 */
package com.pelvonor.app.utils.compress;

import android.content.Context;

import com.pelvonor.app.utils.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 
 * 压缩图片工具类，默认使用{@link com.pelvonor.app.utils.compress.LubanCompresser}来对图片进行压缩操作
 */
public class ImageCompressUtils {
    private ImageOnCompressListener mOnCompressListener;
    private Compresser mCompresser = new LubanCompresser();

    public void setCompresser(Compresser compresser)
    {
        if(compresser == null)
        {
            throw new IllegalArgumentException("Compresser不能为空");
        }
        this.mCompresser = compresser;
    }

    public void setOnCompressListener(ImageOnCompressListener onCompressListener)
    {
        this.mOnCompressListener = onCompressListener;
    }

    public void compressImage(Context context, String file)
    {
        if(mCompresser == null)
        {
            throw new IllegalArgumentException("还未设置Compresser");
        }
        File f = new File(file);
        // A missing file only shows a toast and returns, so the listener gets no callback, not
        // even onError.
        if(!f.exists())
        {
            ToastUtils.init(context).show("图片不存在!");
            return;
        }
        mCompresser.compressImage(context, f, mOnCompressListener);
    }

    public void compressImages(Context context, List<String> images)
    {
        if(mCompresser == null)
        {
            throw new IllegalArgumentException("还未设置Compresser");
        }
        // Paths in the list are passed on without the existence check that the single-file method
        // makes.
        mCompresser.compressImages(context, images, mOnCompressListener);
    }
}
