package com.pelvonor.app.utils;

import java.text.DecimalFormat;

/**
 * Text helpers for display: empty placeholders, money with thousands separators, history keys.
 */
public class StringUtils {

    /**
     * True for null, empty, or white space only.
     */
    public static boolean isSpace(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * The text, or "" when it is null.
     */
    public static String judgeEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Two decimals with thousands separators, e.g. 1234.5 → "1,234.50".
     */
    public static String decimalThousandsFormat(double value) {
        return new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * The text with every space removed.
     */
    public static String trimInnerSpaceStr(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    /**
     * The first eight characters (the contract code of an item code).
     */
    public static String beforeEight(String s) {
        return s.length() > 8 ? s.substring(0, 8) : s;
    }
}
