package com.dalvavik.multiplatforms.android.bomb;

import java.io.IOException;
import java.nio.file.Path;

/**
 * The action ErrorCollectingConsumer applies to each path: deleting it when it exists.
 */
public class ActionHandler {
    public void deleteFile(Object path) throws IOException {
        FileOps.deleteFile((Path) path);
    }
}
