/*
 * An IOException subtype that carries a message together with its underlying cause.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;

public final class ArchiveIOException extends IOException {
    public ArchiveIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
