package com.pelvonor.app.utils;

/**
 * Remembers the file the camera was last asked to write its photo to (CommonUtils.getCamera);
 * the camera's answer carries no path, so the result handler reads it here.
 */
public class CameraUtil {

    private static String realFilePath;

    public static String getRealFilePath() {
        return realFilePath;
    }

    static void setRealFilePath(String path) {
        realFilePath = path;
    }
}
