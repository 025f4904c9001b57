/*
 * Wraps a PushbackInputStream and reports end of stream once bytesRead reaches limit, unless limit
 * is -1. The caller sets the public fields, and read() needs buffer to hold at least one byte.
 * Every read path funnels into the three-argument read, which clamps the length and counts the
 * bytes.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class LimitedInputStream extends InputStream {

    /** Scratch array used by the single-byte read. */
    public byte[] buffer;
    /**
     * Bytes delivered so far. Only positive read results add to it.
     */
    public long bytesRead;
    /** Maximum number of bytes to read. -1 means no limit */
    public long limit;
    /** The wrapped source. */
    public PushbackInputStream source;

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int read() throws IOException {
        int result = read(buffer, 0, 1);

        // The mask maps a signed byte to 0..255, so a data byte 0xFF returns 255 and is not
        // confused with end of stream (-1).
        return result == -1 ? -1 : buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] outputBuffer) throws IOException {
        return read(outputBuffer, 0, outputBuffer.length);
    }

    @Override
    public int read(byte[] outputBuffer, int offset, int length) throws IOException {
        if (this.limit != -1) {
            if (this.bytesRead >= this.limit) {
                return -1;
            }

            // With limit 10, bytesRead 8 and length 5, the sum 13 exceeds 10, so length becomes 2.
            int maxLength =
                    this.bytesRead + length <= limit
                            ? length
                            : (int) (limit - this.bytesRead);

            length = maxLength;
        }

        int read = source.read(outputBuffer, offset, length);

        // End of stream (-1) and zero-byte reads leave the count unchanged.
        if (read > 0) {
            bytesRead += read;
        }

        return read;
    }

}
