package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;

/**
 * Turns the failure of the path at index into an IOException that names that index and keeps the
 * failure as its cause.
 */
public class ErrorMapper {
    public Object apply(int index, IOException e) {
        return new ArchiveIOException(index + ": " + e.getMessage(), e);
    }
}
