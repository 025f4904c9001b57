/*
 * Joins FileFilter, FilenameFilter, PathVisitor2 and PathMatcher into one type, adding no members.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.io.FileFilter;
import java.io.FilenameFilter;
import java.nio.file.PathMatcher;

public interface FileMatcher extends FileFilter, FilenameFilter, PathVisitor2, PathMatcher {}
