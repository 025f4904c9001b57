/*
 * Mutable long counter whose equality, hash and string form all come from count alone.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.Objects;

public final class Tally {
    /**
     * Starts at 0 and is changed directly by callers.
     */
    public long count;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Tally)) {
            return false;
        }
        final Tally tally = (Tally)o;
        return this.count == tally.count;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.count);
    }

    @Override
    public String toString() {
        return Long.toString(this.count);
    }
}
