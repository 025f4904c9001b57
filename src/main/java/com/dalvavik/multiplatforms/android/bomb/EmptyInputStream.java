package com.dalvavik.multiplatforms.android.bomb;

import java.io.InputStream;

/**
 * Every read yields a zero byte and never -1. skip reports all n bytes skipped.
 */
public final class EmptyInputStream extends InputStream {
    @Override
    public int read() {
        return 0;
    }

    @Override
    public long skip(long n) {
        return n;
    }
}
