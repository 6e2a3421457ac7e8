package com.pelvonor.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

/**
 * Screenshots of a screen into the gallery.
 */
public class ScreenShotUtils {

    /**
     * Draws the activity's whole window into a picture and adds it to the gallery. True when the
     * gallery took it.
     */
    public static boolean shotScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "screenshot_" + System.currentTimeMillis(), null);
        bitmap.recycle();
        return url != null;
    }
}
