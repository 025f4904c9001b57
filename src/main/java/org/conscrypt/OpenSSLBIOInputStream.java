package org.conscrypt;

import java.io.FilterInputStream;

/**
 * Inherits FilterInputStream, whose read, skip and close delegate to the wrapped stream.
 */
public abstract class OpenSSLBIOInputStream extends FilterInputStream {
    /**
     * The wrapped stream is null, so any inherited delegating call throws NullPointerException
     * unless it is overridden.
     */
    protected OpenSSLBIOInputStream() {
        super(null);
    }
}
