package com.dalvavik.multiplatforms.android.bomb;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;

/**
 * The visitor side of a FileMatcher: the same visit as PathVisitor, so one implementation serves
 * both.
 */
public interface PathVisitor2 {
    FileVisitResult visit(Path path);
}
