package com.dalvavik.multiplatforms.android.bomb;

/**
 * Timing of a record; elapsed is read in place of the record's own id when it is set.
 */
public class TimingStats {
    public long elapsed;
}
