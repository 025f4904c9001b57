package com.dalvavik.multiplatforms.android.bomb;

/**
 * One attempt to load a native library: the name tried, whether a helper class loader was used,
 * whether the name was an absolute path, and the failure, or null when it loaded.
 */
public class StatusResult {
    public final String libraryName;
    public final boolean helperClassLoader;
    public final boolean absolute;
    public final Throwable cause;

    public StatusResult(String libraryName, boolean helperClassLoader, boolean absolute, Throwable cause) {
        this.libraryName = libraryName;
        this.helperClassLoader = helperClassLoader;
        this.absolute = absolute;
        this.cause = cause;
    }
}
