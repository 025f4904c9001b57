package com.dalvavik.multiplatforms.android.bomb;

/**
 * Names a step; SortComparator kind 2 orders entries of equal priority and key by label.
 */
public final class StepId {
    public final String label;

    public StepId(String label) {
        this.label = label;
    }
}
