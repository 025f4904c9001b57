package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Where SeekableOutputStream writes. limit is the size of one part of a split output, or -1 when
 * the output is not split; counter is then the number of the part that the next byte falls in.
 */
public class RandomAccessTarget {
    public RandomAccessFile file;
    public int counter;
    public long limit = -1L;

    public void write(byte[] b, int off, int len) throws IOException {
        file.write(b, off, len);
        if (limit != -1L) {
            counter = (int) (file.getFilePointer() / limit);
        }
    }

    public void close() throws IOException {
        file.close();
    }
}
