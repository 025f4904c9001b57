/*
 * Reports a count and a size; size() may throw IOException.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;

public interface SizedReader {
    int count();

    long size() throws IOException;
}
