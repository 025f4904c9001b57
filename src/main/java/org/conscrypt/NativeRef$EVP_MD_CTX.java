package org.conscrypt;

import com.dalvavik.multiplatforms.android.bomb.ZipUtils;

/**
 * Declares no members; it cannot be instantiated directly, only subclassed.
 */
public abstract class NativeRef$EVP_MD_CTX extends ZipUtils {
}
