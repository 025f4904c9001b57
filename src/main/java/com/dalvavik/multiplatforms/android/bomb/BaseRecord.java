package com.dalvavik.multiplatforms.android.bomb;

/**
 * Base of the entry records: type tells the kind of record (PlanRecord is 3), and source, when
 * set, carries the timing whose elapsed value identifies the record.
 */
public abstract class BaseRecord {
    public int type;
    public TimingStats source;
}
