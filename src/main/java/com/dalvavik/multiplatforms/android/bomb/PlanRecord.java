/*
 * Describes a plan entry of type 3 whose identity is the superclass fields plus an id. That id is
 * source.elapsed when source is set, and planId otherwise.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.Objects;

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
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && PlanRecord.class == obj.getClass()) {
            // Superclass equality is required first, and only then are the ids compared.
            if (!super.equals(obj)) {
                return false;
            } else {
                PlanRecord other = (PlanRecord) obj;
                // Example: with equal superclass fields and no source on either, planIds 5 and 5
                // are equal. Once a source is set, its elapsed value replaces planId in the
                // comparison.
                long ownId = this.source != null ? this.source.elapsed : this.planId;
                long otherId = other.source != null ? other.source.elapsed : other.planId;
                return ownId == otherId;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash uses the same id choice as equals, so equal records hash alike.
        return Objects.hash(this.name, this.source != null ? this.source.elapsed : this.planId);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
