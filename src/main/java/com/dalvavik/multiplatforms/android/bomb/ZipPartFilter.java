package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the parts of a split archive: the files named baseName plus a dot and three digits,
 * such as "game.zip.001".
 */
public class ZipPartFilter implements FilenameFilter {
    public final String baseName;

    public ZipPartFilter(String baseName) {
        this.baseName = baseName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(baseName + ".") && name.substring(baseName.length() + 1).matches("[0-9]{3}");
    }
}
