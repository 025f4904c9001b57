package com.dalvavik.multiplatforms.android.bomb;

public final class ParseUtils {
    /**
     * The trimmed text as an int, or defaultValue when it is not a number that fits an int.
     */
    public static int parseOrDefault(int defaultValue, String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
