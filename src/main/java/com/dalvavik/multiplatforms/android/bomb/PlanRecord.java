package com.dalvavik.multiplatforms.android.bomb;

import java.util.Objects;

/**
 * Type 3 marks this entry kind.
 */
public final class PlanRecord extends ZipEntry2 {
    public long planId;
    public byte[] data;
    public int index;
    public String text;
    public int count;

    public PlanRecord() {
        this.type = 3;
    }

    @Override
    public final boolean equals(Object param1) {
        if (this == param1) {
            return true;
        } else if (param1 != null && PlanRecord.class == param1.getClass()) {
            if (!super.equals(param1)) {
                return false;
            } else {
                PlanRecord var2 = (PlanRecord) param1;
                long ownId = this.source != null ? this.source.elapsed : this.planId;
                long otherId = var2.source != null ? var2.source.elapsed : var2.planId;
                return ownId == otherId;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes name together with the same source-or-planId key that equals compares.
        return Objects.hash(this.name, this.source != null ? this.source.elapsed : this.planId);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
