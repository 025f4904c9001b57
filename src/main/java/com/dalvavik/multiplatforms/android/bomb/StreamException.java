/*
 * IOException subtype with message, cause, and message-and-cause constructors, so callers can
 * catch it as IOException.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;

public final class StreamException extends IOException {

    public StreamException(Throwable cause) {
        super(cause);
    }

    public StreamException(String message) {
        super(message);
    }

    public StreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
