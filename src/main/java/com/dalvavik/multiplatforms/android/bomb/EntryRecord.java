package com.dalvavik.multiplatforms.android.bomb;

/**
 * An entry that SortComparator kind 2 orders: by priority, then key value, then step label, with
 * entries without a step first.
 */
public final class EntryRecord {
    public final int priority;
    public final Key key;
    public final StepId step;

    public EntryRecord(int priority, String key, StepId step) {
        this.priority = priority;
        this.key = new Key(key);
        this.step = step;
    }

    public static final class Key {
        public final String value;

        public Key(String value) {
            this.value = value;
        }
    }
}
