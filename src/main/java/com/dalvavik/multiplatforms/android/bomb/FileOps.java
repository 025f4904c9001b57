/*
 * Holds static one-line wrappers around java.nio.file.Files for delete, move and POSIX permission
 * changes, plus a SeekBar minimum setter. The remaining methods only read an enum constant into a
 * local or perform a cast.
 */
package com.dalvavik.multiplatforms.android.bomb;

import android.widget.SeekBar;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;

/**
 * Utilities for file operations.
 *
 */
public abstract class FileOps {

    public static void referenceTruncateExisting() {
        StandardOpenOption option = StandardOpenOption.TRUNCATE_EXISTING;
    }

    public static void referenceAppend() {
        StandardOpenOption option = StandardOpenOption.APPEND;
    }

    public static void referenceCreate() {
        StandardOpenOption option = StandardOpenOption.CREATE;
    }

    /**
     * Sets the bar's lowest value to 1000. SeekBar.setMin exists only from API level 26.
     */
    public static void setMinProgress(SeekBar progressSeekBar) {
        progressSeekBar.setMin(1000);
    }

    /**
     * Throws ClassCastException when the argument is non-null and not a Path; null passes through.
     */
    public static void castToPath(Object path) {
        Path path1 = (Path)path;
    }

    /**
     * Deletes a file only if it exists.
     */
    public static void deleteFile(Path f) throws IOException {
        Files.deleteIfExists(f);
    }

    /**
     * Without REPLACE_EXISTING among the options, Files.move fails when toPath already exists.
     */
    public static void moveFile(Path fromPath, Path toPath, CopyOption[] options) throws IOException {
        Files.move(fromPath, toPath, options);
    }

    /**
     * Throws UnsupportedOperationException on file systems that lack POSIX attribute support.
     */
    public static void setPermissions(Path path, HashSet<PosixFilePermission> perms) throws IOException {
        Files.setPosixFilePermissions(path, perms);
    }

}
