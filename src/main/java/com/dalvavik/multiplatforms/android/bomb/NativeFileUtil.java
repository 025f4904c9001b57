package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;
import java.io.IOException;

public abstract class NativeFileUtil {
    /**
     * Creates an empty temporary file in dir (the system temporary folder when dir is null),
     * creating dir first when it is missing.
     */
    public static File createTempFile(String prefix, String suffix, File dir) throws IOException {
        if (dir != null) {
            dir.mkdirs();
        }
        return File.createTempFile(prefix, suffix, dir);
    }

    /**
     * Sets the execute permission when it is missing and tells whether the file can then be
     * executed.
     */
    public static boolean canExecute(File file) {
        if (file.canExecute()) {
            return true;
        }
        file.setExecutable(true);
        return file.canExecute();
    }
}
