package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

/**
 * The stored bytes of an entry, read from in. readHeader peeks the first bytes of a stream into
 * header and pushes them back, so the next read still starts with them.
 */
public class EncryptedEntryStream {
    public InputStream in;
    public byte[] header = new byte[0];

    public void readHeader(PushbackInputStream stream, int peekCount) throws IOException {
        byte[] bytes = new byte[peekCount];
        int count = 0;
        while (count < peekCount) {
            int n = stream.read(bytes, count, peekCount - count);
            if (n == -1) {
                break;
            }
            count += n;
        }
        stream.unread(bytes, 0, count);
        header = Arrays.copyOf(bytes, count);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    public void close() throws IOException {
        in.close();
    }
}
