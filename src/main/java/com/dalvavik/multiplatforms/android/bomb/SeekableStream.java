package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * One stream over the parts of a split archive, read in the order given: when a part ends, reading
 * goes on at the start of the next one. file is the part the archive was opened by.
 */
public class SeekableStream extends InputStream {
    public final File file;
    public final File[] parts;
    public int partIndex;
    public RandomAccessFile current;

    public SeekableStream(File file, File[] parts) {
        this.file = file;
        this.parts = parts;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return n == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        while (partIndex < parts.length) {
            if (current == null) {
                current = new RandomAccessFile(parts[partIndex], "r");
            }
            int n = current.read(b, off, len);
            if (n > 0) {
                return n;
            }
            current.close();
            current = null;
            ++partIndex;
        }
        return -1;
    }

    @Override
    public void close() throws IOException {
        if (current != null) {
            current.close();
            current = null;
        }
        partIndex = parts.length;
    }
}
