/*
 * Abstract record holding an archive entry's metadata and payload. Equality and hash depend on the
 * name alone.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.List;

public abstract class ZipEntry2 extends BaseRecord {
    public int flags;
    public byte[] data;
    public int method;
    public long lastModified;
    public int index;
    public int diskNumber;
    public String name;
    public boolean encrypted;
    public boolean deleted;
    public TimingStats timing;
    public RecordInfo info;
    public boolean selected;
    public List extra;
    public boolean directory;
    public long compressedSize = 0L;
    public long uncompressedSize = 0L;
    public long offset = 0L;
    public int version = 1;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ZipEntry2)) {
            return false;
        }
        // Two entries with the same name are equal whatever their other fields hold. name must be
        // non-null, or equals and hashCode throw NullPointerException.
        return this.name.equals(((ZipEntry2) obj).name);
    }

    @Override
    public int hashCode() {
        // Equal names give equal hashes, as equals requires.
        return this.name.hashCode();
    }
}
