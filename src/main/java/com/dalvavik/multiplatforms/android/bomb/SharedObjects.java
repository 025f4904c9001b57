package com.dalvavik.multiplatforms.android.bomb;

/**
 * Holds the shared default object that Utf8Support reads when it starts.
 */
public final class SharedObjects {
    public static final SharedObjects DEFAULT = new SharedObjects();
}
