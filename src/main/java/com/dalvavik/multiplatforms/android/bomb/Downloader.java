package com.dalvavik.multiplatforms.android.bomb;

public abstract class Downloader {
    /**
     * True for a string that is neither null nor empty.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
