/*
 * Base InputStream that forwards every read to an EncryptedEntryStream and closes that source on
 * close(); the single-byte and array overloads all end in read(byte[], int, int).
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class DelegatingInputStream extends InputStream {
    public final byte[] singleByte = new byte[1];
    public final EncryptedEntryStream source;

    public DelegatingInputStream(EncryptedEntryStream encryptedEntryStream) {
        this.source = encryptedEntryStream;
    }

    /**
     * Passes the pushback stream and count to the source's readHeader; peekCount returns 0 here,
     * and subclasses may override it.
     */
    public void pushBack(PushbackInputStream pushbackInputStream, int peekCount) throws IOException {
        this.source.readHeader(pushbackInputStream, peekCount);
    }

    public int peekCount(PushbackInputStream pushbackInputStream) throws IOException {
        return 0;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.source.close();
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        if (read(this.singleByte) == -1) {
            return -1;
        }
        // Masks to 0..255 so a byte such as 0xFF returns 255 rather than -1, which callers would
        // read as end of stream.
        return this.singleByte[0] & 0xFF;
    }

    @Override // java.io.InputStream
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override // java.io.InputStream
    public int read(byte[] b, int off, int len) throws IOException {
        return this.source.read(b, off, len);
    }
}
