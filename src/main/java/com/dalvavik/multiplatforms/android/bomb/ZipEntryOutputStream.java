/*
 * Wraps another OutputStream, counting the bytes that pass through and rejecting writes once the
 * closed flag is set.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.io.OutputStream;

public final class ZipEntryOutputStream extends OutputStream {
    public long bytesWritten;
    public OutputStream out;
    public boolean closed;

    @Override
    public final void close() {
    }

    @Override
    public final void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("ZipEntryOutputStream is closed");
        }
        this.out.write(b, off, len);
        // The count grows only after out accepts the bytes.
        this.bytesWritten += len;
    }
}
