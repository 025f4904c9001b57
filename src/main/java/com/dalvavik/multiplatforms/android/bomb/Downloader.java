package com.dalvavik.multiplatforms.android.bomb;

public abstract class Downloader {
    /**
     * True for a string that is neither null nor empty.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}
