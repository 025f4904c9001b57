package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;

/**
 * Forwards every read and close to source.
 */
public class ProxyInputStream extends ReadableInputStream {
    public SeekableStream source;

    @Override
    public int read() throws IOException {
        return source.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return source.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
