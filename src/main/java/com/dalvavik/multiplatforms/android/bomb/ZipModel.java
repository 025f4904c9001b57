package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;

/**
 * What ScriptAppUtils.openArchive needs to know of an archive: its file, whether it is in ZIP64
 * format, and where its first local file header starts.
 */
public class ZipModel {
    public File zipFile;
    public boolean zip64Format;
    public final EndOfCentralDirectoryRecord endOfCentralDirectoryRecord = new EndOfCentralDirectoryRecord();

    public static final class EndOfCentralDirectoryRecord {
        /** Offset of the first local file header in the archive. */
        public int headerOffset;
    }
}
