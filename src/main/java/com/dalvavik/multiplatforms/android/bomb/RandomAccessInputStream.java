package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a single archive through raf, starting at index (the first local file header) and moving
 * index on by every byte read.
 */
public class RandomAccessInputStream extends ReadableInputStream {
    public long splitStart;
    public byte[] singleByteBuffer;
    public RandomAccessFile raf;
    public File file;
    public boolean isZip64;
    public long index;

    @Override
    public int read() throws IOException {
        int n = read(singleByteBuffer, 0, 1);
        return n == -1 ? -1 : singleByteBuffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        raf.seek(index);
        int n = raf.read(b, off, len);
        if (n > 0) {
            index += n;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        raf.close();
    }
}
