/*
 * Bundles several IOExceptions into one that can be iterated.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An IOException composed of other IO exceptions.
 */
public final class MultiIOException extends IOException implements Iterable<IOException> {

    public static final int DEFAULT_CODE = 0;

    public final List<IOException> exceptions;

    /**
     * A null message becomes a count plus the list, for example "2 exception(s): [...]". The first
     * exception, if any, becomes the cause, and a null list is stored as an empty one.
     */
    public MultiIOException(final String message, final List<IOException> exceptions) {
        super(
                (message == null)
                        ? String.format(
                        "%,d exception(s): %s",
                        exceptions != null ? exceptions.size() : 0, exceptions)
                        : message,
                ((exceptions != null ? exceptions.size() : 0) == 0) ? null : exceptions.get(0));

        this.exceptions = exceptions != null ? exceptions : Collections.emptyList();
    }

    @Override
    public Iterator<IOException> iterator() {
        // Iterates over a snapshot copy, so later changes to the list do not affect an iterator
        // already handed out.
        return new ArrayList<>(this.exceptions).iterator();
    }

}
