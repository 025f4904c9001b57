/*
 * Immutable value pairing an int index with a boolean flag named enabled.
 */
package com.dalvavik.multiplatforms.android.bomb;

public final class IndexFlagPair {

    public final int index;

    public final boolean enabled;

    public IndexFlagPair(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }
}
