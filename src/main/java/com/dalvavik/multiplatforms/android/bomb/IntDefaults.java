package com.dalvavik.multiplatforms.android.bomb;

/**
 * Holds the default int that Utf8Support reads when it starts; it equals Utf8Support.DEFAULT_MODE.
 */
public final class IntDefaults {
    public static final int DEFAULT = 0;
}
