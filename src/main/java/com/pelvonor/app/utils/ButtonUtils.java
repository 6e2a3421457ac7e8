package com.pelvonor.app.utils;

import android.os.SystemClock;

/**
 * Filters double taps.
 */
public class ButtonUtils {

    private static final long DELAY = 500;

    // Starts a whole delay back, so the first tap is never taken for a double tap.
    private static long lastClickTime = -DELAY;

    /**
     * True when the previous tap was less than half a second ago; such a tap is to be ignored.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < DELAY) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
