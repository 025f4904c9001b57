package com.dalvavik.multiplatforms.android.bomb;

public final class StringUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
