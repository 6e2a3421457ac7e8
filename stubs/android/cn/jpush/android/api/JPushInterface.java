package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the JPush push service's client (not served by any registry, and the push service
 * can't be had here). init registers this install, and the registration id it answers is the
 * device's ANDROID_ID; no message ever arrives.
 */
public class JPushInterface {
    private static String registrationId = "";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registrationId = id == null ? "" : id;
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
