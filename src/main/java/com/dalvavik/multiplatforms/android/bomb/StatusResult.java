package com.dalvavik.multiplatforms.android.bomb;

/**
 * One attempt to load a native library: the name tried, whether a helper class loader was used
 * (finished), whether the name was an absolute path, and the failure, or null when it loaded.
 */
public class StatusResult {
    public final String message;
    public final boolean finished;
    public final boolean absolute;
    public final Throwable cause;

    public StatusResult(String message, boolean finished, boolean absolute, Throwable cause) {
        this.message = message;
        this.finished = finished;
        this.absolute = absolute;
        this.cause = cause;
    }
}
