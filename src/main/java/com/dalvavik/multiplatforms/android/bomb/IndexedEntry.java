/*
 * Immutable pairing of a MatchDialog with an int index.
 */
package com.dalvavik.multiplatforms.android.bomb;

public final class IndexedEntry {
    public final int index;
    public final MatchDialog entry;

    public IndexedEntry(MatchDialog entry, int index) {
        this.index = index;
        this.entry = entry;
    }
}
