/*
 * Deletes each accepted path through an ActionHandler; an IOException does not stop it but is
 * recorded in a shared list, mapped with the position of the failing path.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class ErrorCollectingConsumer implements Consumer {

    public final ActionHandler sink;
    public final AtomicReference errors;
    public final AtomicInteger index;
    public final ErrorMapper errorMapper;

    public ErrorCollectingConsumer(ActionHandler sink, AtomicReference errors, ErrorMapper errorMapper, AtomicInteger index) {
        this.sink = sink;
        this.errors = errors;
        this.errorMapper = errorMapper;
        this.index = index;
    }

    @Override
    public void accept(Object path) {
        try {
            sink.deleteFile(path);
        } catch (IOException e) {
            // Creates the list only on the first failure; compareAndSet leaves an existing list in
            // place.
            errors.compareAndSet(null, new ArrayList<>());
            List<IOException> entries = (List<IOException>) errors.get();
            entries.add((IOException) errorMapper.apply(index.get(), e));
        }
        // Advances after success and failure alike, so the third path accepted always gets index
        // 2.
        index.incrementAndGet();
    }
}
