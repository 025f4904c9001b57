/*
 * Wraps a Stream so try-with-resources can close it; close() closes the wrapped stream.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.Objects;
import java.util.stream.Stream;

import java.io.Closeable;

public final class CloseableStream<E> implements Closeable {
    public final Stream<E> stream;

    public CloseableStream(Stream<E> stream) {
        Objects.requireNonNull(stream, "delegate");
        this.stream = stream;
    }

    public static <E> CloseableStream<E> of(Stream<E> delegate) {
        if (delegate != null) {
            return new CloseableStream<>(delegate);
        }
        // A null delegate yields a wrapper over an empty stream, so callers never receive null.
        return of(Stream.empty());
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        this.stream.close();
    }
}
