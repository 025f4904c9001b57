package com.dalvavik.multiplatforms.android.bomb;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.Logger;

/**
 * Settings and steps of loading conscrypt's native library. The work directory is the system
 * property org.conscrypt.native.workdir (the temporary folder when unset), and the copied library
 * is deleted after loading unless org.conscrypt.native.deleteLibAfterLoading is "false".
 */
public abstract class NativeLoader {
    public static final boolean deleteAfterLoad =
            !"false".equalsIgnoreCase(System.getProperty("org.conscrypt.native.deleteLibAfterLoading"));
    public static final File workDir = System.getProperty("org.conscrypt.native.workdir") != null
            ? new File(System.getProperty("org.conscrypt.native.workdir"))
            : new File(System.getProperty("java.io.tmpdir"));
    public static final Logger logger = Logger.getLogger(NativeLoader.class.getName());

    public static void copyResource(URL resource, File target) throws IOException {
        InputStream in = resource.openStream();
        try {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            in.close();
        }
    }

    /**
     * Loads the library by file path when absolute is set, else by name from the library path.
     * loader is NativeCrypto's, the one this class shares in the plug-in, so the library binds to
     * it. On failure the error is added to errors and false is returned.
     */
    public static boolean loadLibrary(ClassLoader loader, String name, boolean absolute, List<StatusResult> errors) {
        try {
            if (absolute) {
                System.load(name);
            } else {
                System.loadLibrary(name);
            }
            return true;
        } catch (Throwable t) {
            errors.add(new StatusResult(name, false, absolute, t));
            return false;
        }
    }
}
