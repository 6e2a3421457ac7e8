/*
 * Static helpers that load remote URLs or local resources into ImageViews through Glide, each with
 * its own RequestOptions. Another helper sets up a zoomable long-image view, and two more clear
 * Glide's disk or memory cache. Every loader returns without work when the ImageView is null and
 * binds Glide to the application context.
 */
package com.pelvonor.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.pelvonor.app.R;
import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.widget.longimage.ImageSource;
import com.pelvonor.app.widget.longimage.ImageViewState;
import com.pelvonor.app.widget.longimage.SubsamplingScaleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

public class LoadImageUtils {

    /**
     * Crops to centre, shows the default avatar both while loading and on failure, and requests a
     * 200 by 200 pixel bitmap.
     */
    public static void loadCircleImage(Context context, String Url, ImageView imageView) {

        if (imageView != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .override(200, 200);
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(Url)
                    .apply(requestOptions)
                    .into(imageView);

        }
    }


    /**
     * 图片加载
     *
     * @param context   上下文
     * @param Url       图片地址
     * @param imageView 布局中图片控件
     */
    public static void loadImage(Context context, String Url, ImageView imageView, int resourceId) {

        // Uses WEBP as the encode format for cached resources and ARGB_8888 for decoding, with
        // resourceId as both placeholder and error image.
        if (imageView != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .encodeFormat(Bitmap.CompressFormat.WEBP)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .placeholder(resourceId)
                    .error(resourceId);
            Glide.with(context.getApplicationContext())
                    .load(Url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Loads with default options, so no placeholder or error image is shown.
     */
    public static void loadImage(Context context, String Url, ImageView imageView) {
        if (imageView != null) {
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(context.getApplicationContext())
                    .load(Url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 图片加载
     *
     * @param context   上下文
     * @param Url       图片地址
     * @param imageView 布局中图片控件
     */
    public static void loadCenterCropImage(Context context, String Url, ImageView imageView, int resourceId) {

        // Same as the loader with placeholder and error images, but decoded as a bitmap and
        // centre-cropped.
        if (imageView != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(resourceId)
                    .error(resourceId);
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(Url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }


    /**
     * 本地图片加载
     *
     * @param context   上下文
     * @param resId     图片地址
     * @param imageView 布局中图片控件
     */
    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        // Loads a drawable resource id rather than a URL, with the same encode and decode formats
        // as the URL loader that takes resourceId.
        if (imageView != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .encodeFormat(Bitmap.CompressFormat.WEBP)
                    .format(DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context.getApplicationContext())
                    .load(resId)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }


    public static void clearImage(ImageView imageView) {
    }


    /**
     * Enables quick scale, zoom and pan, applies the double-tap and minimum-scale settings, then
     * passes the bitmap to the view as a cached source.
     */
    public static void displayLongPic(Bitmap bmp, SubsamplingScaleImageView longImg) {
        //图片允许缩放
        longImg.setQuickScaleEnabled(true);
        //允许图片缩放
        longImg.setZoomEnabled(true);
        //允许图片平移
        longImg.setPanEnabled(true);
        longImg.setDoubleTapZoomDuration(100);
        longImg.setMinimumScaleType(2);
        longImg.setDoubleTapZoomDpi(2);
        longImg.setImage(ImageSource.cachedBitmap(bmp), new ImageViewState(0f, new PointF(0, 0), 0));

    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so on that thread the work goes to a
     * new thread and elsewhere it runs in place.
     */
    public static void clearCacheDiskSelf() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(MyApplication.getInstance().getBaseContext()).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(MyApplication.getInstance().getBaseContext()).clearDiskCache();
            }
            // On the main thread this is logged as soon as the thread starts, before clearing
            // ends, and an exception inside that thread is not caught by the catch below.
            Log.e("clearCacheDiskSelf", "clearCacheDiskSelf: true");

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("clearCacheDiskSelf", "clearCacheDiskSelf:false ");
        }
    }

    /**
     * Unlike the other helpers this is an instance method, and Glide's clearMemory must run on the
     * main thread. It returns true only when called on that thread without an exception, and from
     * any other thread it returns false without clearing.
     */
    public boolean clearCacheMemory() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(MyApplication.getInstance().getBaseContext()).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

}
