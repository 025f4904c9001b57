package com.dalvavik.multiplatforms.android.bomb;

import java.io.InputStream;

/**
 * A stream with no data: every read reports the end (-1), and skip skips nothing.
 */
public final class EmptyInputStream extends InputStream {
    @Override
    public int read() {
        return -1;
    }

    @Override
    public long skip(long n) {
        return 0;
    }
}
