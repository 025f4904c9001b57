package com.dalvavik.multiplatforms.android.bomb;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;

/**
 * What a BaseFileVisitor subclass does with each file and directory it visits.
 */
public interface PathVisitor {
    FileVisitResult visit(Path path);
}
