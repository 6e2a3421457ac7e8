/*
 * Both entry points call onStart, start a fresh thread that runs compress for each file, and post
 * the outcome back through mainHandler. compress first decodes bounds to choose a power-of-two
 * sample size, then decodes at that size. If the image is still too large it scales it exactly to
 * MAX_SIDE, and it writes a timestamped JPEG under cache/compress. A batch fails as a whole: the
 * first image that throws ends it with onError and no list.
 */
package com.pelvonor.app.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The default compresser: each image is scaled down until its longer side is at most
 * MAX_SIDE pixels and saved again as JPEG at QUALITY into the app's cache. The work runs off the
 * main thread; the listener is told on the main thread: onStart, then onSuccess with the new
 * paths (in the given order) or onError.
 */
public class LubanCompresser implements Compresser {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void compressImage(final Context context, final File imageFile, final ImageOnCompressListener onCompressListener) {
        // Runs synchronously before the thread starts, so it fires on whatever thread called this.
        onCompressListener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String path = compress(context, imageFile);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCompressListener.onSuccess(path);
                        }
                    });
                } catch (IOException e) {
                    postError(onCompressListener);
                }
            }
        }).start();
    }

    @Override
    public void compressImages(final Context context, final List<String> imageList, final ImageOnCompressListener onCompressListener) {
        onCompressListener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String> paths = new ArrayList<>();
                    // Copies written before a failing image stay in the cache, but no paths are
                    // delivered.
                    for (String image : imageList) {
                        paths.add(compress(context, new File(image)));
                    }
                    // The list keeps imageList's order; an empty imageList still gets onSuccess
                    // with an empty list.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onCompressListener.onSuccess(paths);
                        }
                    });
                } catch (IOException e) {
                    postError(onCompressListener);
                }
            }
        }).start();
    }

    private void postError(final ImageOnCompressListener onCompressListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onCompressListener.onError();
            }
        });
    }

    /**
     * Writes the compressed copy of one image and returns its path.
     */
    private String compress(Context context, File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the width and height, allocating no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // First a power-of-two step while decoding (cheap on memory), then an exact scale.
        int sampleSize = 1;
        // Halves only while the result stays at least MAX_SIDE, so the decoded image is never
        // smaller than the target. A 5000 px side gives 5000/2=2500 (continue), then 5000/4=1250
        // (stop), so sampleSize is 2 and the decode is 2500 px. A 2000 px side keeps sampleSize 1.
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // Undecodable files land here and end as onError.
        if (bitmap == null) {
            throw new IOException("not an image: " + imageFile);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            // The same factor on both sides keeps the aspect ratio: 2500x1875 at 1280/2500=0.512
            // becomes 1280x960.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // The timestamp keeps repeated compressions of one file apart. The regex drops only the
        // last extension, so photo.v2.png becomes <millis>_photo.v2.jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + imageFile.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // Recycled even when writing throws, so a failed image does not keep its pixels.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
