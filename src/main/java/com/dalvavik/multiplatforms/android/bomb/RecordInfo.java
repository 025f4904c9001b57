package com.dalvavik.multiplatforms.android.bomb;

/**
 * Type of ZipEntry2.info; nothing reads a member of it.
 */
public class RecordInfo {
}
