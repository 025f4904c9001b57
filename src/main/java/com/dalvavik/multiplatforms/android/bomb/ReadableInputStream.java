package com.dalvavik.multiplatforms.android.bomb;

import java.io.InputStream;

/**
 * The stream that openArchive returns: RandomAccessInputStream for a single archive and
 * ProxyInputStream for a numbered split set.
 */
public abstract class ReadableInputStream extends InputStream {
}
