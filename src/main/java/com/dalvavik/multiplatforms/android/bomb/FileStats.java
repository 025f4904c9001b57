package com.dalvavik.multiplatforms.android.bomb;

import java.util.Objects;

/**
 * A bean for tallying up what happened to some files and directories.
 *
 */
public final class FileStats {

    /**
     * The total number of bytes handled.
     */
    public final Tally bytes = new Tally();

    /**
     * The total number of directories handled.
     */
    public final Tally directories = new Tally();

    /**
     * The total number of files handled.
     */
    public final Tally files = new Tally();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileStats)) {
            return false;
        }
        FileStats rhs = (FileStats) other;
        // Equal when all three counts match. The tallies are mutable, so the hash changes as
        // counting goes on.
        return Objects.equals(bytes, rhs.bytes)
                && Objects.equals(directories, rhs.directories)
                && Objects.equals(files, rhs.files);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bytes, directories, files);
    }

    @Override
    public String toString() {
        // Grouping follows the default locale, for example "1,234 files, 5 directories, 10,240
        // bytes".
        return String.format(
                "%,d files, %,d directories, %,d bytes", files.count, directories.count, bytes.count);
    }

}
