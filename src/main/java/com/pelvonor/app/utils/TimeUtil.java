package com.pelvonor.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date shifting for the date-range pickers and date display of the spud-in records (times in
 * epoch milliseconds).
 */
public class TimeUtil {

    /**
     * The same calendar moved one day back.
     */
    public static Calendar getBeforeDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    /**
     * The same calendar moved one day on.
     */
    public static Calendar getAfterDay(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String getDateMinuteString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
