package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * Adds nothing to ZipUtils; only subclasses of this abstract type get instantiated.
 */
public abstract class NativeRef$EC_GROUP extends ZipUtils {
}
