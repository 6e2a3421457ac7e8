package com.pelvonor.app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Colour of the status bar icons.
 */
public class StatusBarUtil {

    /**
     * The icons can't be changed (before Android 6).
     */
    private static final int TYPE_NONE = 0;
    /**
     * Android 6 and later: View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    private static final int TYPE_ANDROID_M = 3;

    /**
     * Turns the status bar icons dark where the system allows it, and tells which way was used
     * (TYPE_NONE when none).
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_ANDROID_M, true);
            return TYPE_ANDROID_M;
        }
        return TYPE_NONE;
    }

    /**
     * With the way given by type, sets dark icons (dark true, for the light search and filter
     * headers) or light icons (dark false, for the coloured headers). The other system UI flags
     * are kept.
     */
    public static void StatusBarLightMode(Activity activity, int type, boolean dark) {
        if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
