/*
 * Forwards writes to a RandomAccessTarget while keeping a running count of bytes written. Size and
 * count come from the target when it is present.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.io.OutputStream;

public final class SeekableOutputStream extends OutputStream implements SizedReader {
    public RandomAccessTarget target;
    public long bytesWritten;

    @Override
    public final int count() {
        if (isFileBacked()) {
            return this.target.counter;
        }
        return 0;
    }

    @Override
    public final long size() throws IOException {
        RandomAccessTarget target = this.target;
        // instanceof is false for null, so with no target size returns the running byte count.
        // With a target it returns the target file's current pointer instead.
        if (target instanceof RandomAccessTarget) {
            return target.file.getFilePointer();
        }
        return this.bytesWritten;
    }

    public final boolean isFileBacked() {
        RandomAccessTarget target = this.target;
        // A limit of -1, or a missing target, makes count return 0.
        return (target instanceof RandomAccessTarget) && target.limit != -1L;
    }

    @Override
    public final void close() throws IOException {
        target.close();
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
        target.write(b, off, len);
        // The count grows only after the target write returns. A write that throws leaves it
        // unchanged.
        bytesWritten += len;
    }
}
