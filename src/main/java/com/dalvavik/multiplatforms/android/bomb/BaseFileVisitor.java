/*
 * Routes FileVisitor callbacks for directories on entry, and for files, to a single visit(Path)
 * method. Subclasses must supply that method by also implementing PathVisitor, because this is
 * cast to PathVisitor and any other subclass throws ClassCastException. Post-visit and
 * failed-visit callbacks always continue. matches(Path) is true unless visit returns TERMINATE.
 * accept(File, String) does not call visit; it only tests whether the named child is a symbolic
 * link.
 */
package com.dalvavik.multiplatforms.android.bomb;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

public abstract class BaseFileVisitor implements FileMatcher, FileVisitor {
    public final FileVisitResult continueResult;
    public final FileVisitResult terminateResult;

    public BaseFileVisitor() {
        this.continueResult = FileVisitResult.CONTINUE;
        this.terminateResult = FileVisitResult.TERMINATE;
    }

    @Override
    public final boolean accept(File file, String name) {
        Objects.requireNonNull(name, "name");
        // The child path is built from parent and name. A null parent makes File resolve name on
        // its own.
        return Files.isSymbolicLink(new File(file, name).toPath());
    }

    @Override
    public final boolean matches(Path path) {
        return ((PathVisitor) this).visit(path) != FileVisitResult.TERMINATE;
    }

    @Override
    public final FileVisitResult postVisitDirectory(Object dir, IOException exc) {
        FileOps.castToPath(dir);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public final FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) {
        return ((PathVisitor) this).visit((Path) dir);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public final FileVisitResult visitFile(Object file, BasicFileAttributes attrs) {
        return ((PathVisitor) this).visit((Path) file);
    }

    @Override
    public final FileVisitResult visitFileFailed(Object file, IOException exc) {
        FileOps.castToPath(file);
        return FileVisitResult.CONTINUE;
    }
}
